/*
 * Loads one Mobile Ads native ad and binds its assets into a NativeAdView layout. load builds an
 * AdLoader whose native-ad handler stores the ad and reports this loader as loaded, while failures
 * arrive through NativeAdLoadListener. render must run after that success; with no stored ad it
 * does nothing. render fills the headline, call to action, secondary text or star rating, icon and
 * body, registers each view with the SDK view and attaches the ad last. Any exception inside
 * render is caught and printed, so rendering never throws to its caller.
 */
package ads2

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.ads.AdCallback
import app.ads.NativeAd
import com.veltelix.ads.NativeAdView
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions

internal class NativeAdLoader(
    private val adUnitId: String?
) : NativeAd {

    private class NativeAdLoadListener(
        private val callback: AdCallback?
    ) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            callback?.onAdFailedToLoad()
        }

        /**
         * Success is reported by the forNativeAd handler, so this only defers to the base class.
         */
        override fun onAdLoaded() {
            super.onAdLoaded()
        }

    }

    private var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null

    override fun load(
        context: Context,
        callback: AdCallback?
    ): NativeAd {
        // With no ad unit ID the loader returns without calling the callback.
        if (adUnitId == null) {
            return this
        }

        val builder = AdLoader.Builder(context, adUnitId)

        builder.forNativeAd {
            nativeAd = it
            callback?.onAdLoaded(this)
        }

        builder.withAdListener(NativeAdLoadListener(callback))

        // Apply the native ad options.
        try {
            // Requests the AdChoices icon in the top-right corner and portrait media; if setting
            // the options throws RemoteException, the failure is logged and the load goes ahead
            // without them.
            builder.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT).build())
        } catch (e: RemoteException) {
            Log.w("NativeAdLoader", "Failed to specify native ad options", e)
        }

        val adLoader = builder.build()

        val adRequest = AdRequestBuilder().build()

        adLoader.loadAd(adRequest)

        return this
    }

    override fun render(view: NativeAdView) {
        try {
            if (adUnitId != null) {
                if (nativeAd != null) {
                    val store = nativeAd?.store
                    val advertiser = nativeAd?.advertiser
                    val headline = nativeAd?.headline
                    var body = nativeAd?.body
                    val callToAction = nativeAd?.callToAction
                    val rating = nativeAd?.starRating
                    val icon = nativeAd?.icon

                    val adExtras = if (nativeAd != null) {
                        // A RemoteException while reading extras falls back to an empty Bundle, so
                        // adExtras is non-null whenever an ad is stored.
                        val extras = try {
                            nativeAd!!.extras
                        } catch (e: RemoteException) {
                            Log.e("NativeAdLoader", "", e)
                            null
                        } ?: Bundle()
                        extras
                    } else null

                    // A social_context extra, when present, replaces the ad's body text.
                    if (adExtras?.containsKey("social_context") == true) {
                        body = adExtras.getString("social_context")
                    }

                    val adView =
                        view.findViewById<View>(R.id.native_ad_view) as com.google.android.gms.ads.nativead.NativeAdView

                    val mediaView = view.findViewById<MediaView>(R.id.media_view)
                    adView.callToActionView = view.ctaButton
                    adView.headlineView = view.primaryText
                    adView.mediaView = mediaView

                    view.secondaryText?.visibility = View.VISIBLE

                    // Headline-only layouts show the store name; others show the advertiser, or an
                    // empty string when it is blank, and register whichever view is used.
                    val secondaryValue = if (view.isHeadlineOnly(nativeAd)) {
                        adView.storeView = view.secondaryText
                        store
                    } else {
                        if (TextUtils.isEmpty(advertiser)) {
                            ""
                        } else {
                            adView.advertiserView = view.secondaryText
                            advertiser
                        }
                    }
                    view.primaryText?.text = headline
                    view.ctaButton?.text = callToAction
                    // A missing or non-positive rating shows the secondary text instead of stars;
                    // a rating of 4.5, for example, hides the text and sets the bar to 4.5 with a
                    // maximum of 5.
                    if (rating == null || rating <= 0) {
                        view.secondaryText?.text = secondaryValue
                        view.secondaryText?.visibility = View.VISIBLE
                        view.ratingBar?.visibility = View.GONE
                    } else {
                        view.secondaryText?.visibility = View.GONE
                        view.ratingBar?.visibility = View.VISIBLE
                        view.ratingBar?.max = 5
                        view.ratingBar?.rating = rating.toFloat()
                        view.ratingBar?.let { adView.starRatingView = it }
                    }
                    if (icon != null) {
                        view.iconView?.visibility = View.VISIBLE
                        view.iconView?.setImageDrawable(icon.drawable)
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space in the layout.
                        view.iconView?.visibility = View.INVISIBLE
                    }
                    if (view.bodyText != null) {
                        view.bodyText!!.text = body
                        adView.bodyView = view.bodyText
                    }

                    // setNativeAd comes after every asset view is assigned, so the SDK registers
                    // them with this ad; the elvis return covers the ad having become null.
                    val nativeAdObject = nativeAd ?: return
                    adView.setNativeAd(nativeAdObject)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
