/*
 * Loads an Ad Manager native ad through AdLoader and later binds its assets into a custom
 * NativeAdView layout. load starts the request and hands results to NativeAdLoadListener, which is
 * given this provider. render reads the public nativeAd field and draws nothing until it holds an
 * ad. It maps headline, call to action, store or advertiser, star rating, icon and body onto the
 * layout's views. It registers them with the platform NativeAdView, and setNativeAd then attaches
 * the ad.
 */
package ads.callback

import ads2.AdRequestBuilder
import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.veltelix.ads.NativeAdView
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.gms.ads.nativead.MediaView
import app.ads.AdCallback
import app.ads.NativeAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions

class NativeAdProvider(private val adUnitId: String?) : NativeAd {
    /**
     * Public and mutable; render reads it and binds nothing while it is null.
     */
    var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null

    override fun load(context: Context, callback: AdCallback?): NativeAd {
        // No id means no request and no callback call; the provider still returns itself.
        if (adUnitId == null) return this

        val builder = AdLoader.Builder(context, adUnitId)

        builder.forNativeAd(NativeAdLoadListener(this, callback, context))

        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                callback?.onFailed()
            }
        })
        try {
            builder.withNativeAdOptions(
                NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            )
        } catch (e: RemoteException) {
            // A failure here is only logged, and loading still goes ahead without these options.
            Log.w("NativeAdProvider", "Failed to specify native ad options", e)
        }

        val adLoader = builder.build()
        adLoader.loadAd(AdRequestBuilder().build())
        return this
    }

    override fun render(view: NativeAdView) {
        try {
            // Copied into a local so the null check below smart-casts and a change to the field
            // during rendering cannot affect this pass.
            val nativeAd = nativeAd

            if (adUnitId != null && nativeAd != null) {
                val store = nativeAd.store
                val advertiser = nativeAd.advertiser
                val headline = nativeAd.headline
                val body = nativeAd.body
                val cta = nativeAd.callToAction
                val starRating = nativeAd.starRating
                val icon = nativeAd.icon

                // The layout must contain views with these ids and types; a missing or mismatched
                // view makes the cast throw, the catch below swallows it, and the ad stays
                // unbound.
                val adView = view.findViewById<View>(R.id.native_ad_view) as com.google.android.gms.ads.nativead.NativeAdView
                val mediaView = view.findViewById<View>(R.id.media_view) as MediaView

                // Set the media view.
                adView.mediaView = mediaView

                // Set other ad assets.
                adView.headlineView = view.primaryText
                adView.callToActionView = view.ctaButton

                view.secondaryText?.visibility = View.VISIBLE

                var extraText = ""
                // The secondary line shows the store for headline-only ads, otherwise the
                // advertiser when it is non-empty; if neither applies, its text is empty.
                if (view.isHeadlineOnly(nativeAd)) {
                    adView.storeView = view.secondaryText
                    extraText = store ?: ""
                } else if (!TextUtils.isEmpty(advertiser)) {
                    adView.advertiserView = view.secondaryText
                    extraText = advertiser ?: ""
                }

                view.primaryText?.text = headline
                view.ctaButton?.text = cta

                // A positive rating replaces the secondary text with the rating bar, e.g. 4.5 is
                // set as the rating on a bar whose max is 5; a zero or null rating keeps the text
                // and hides the bar.
                if (starRating != null && starRating > 0) {
                    view.secondaryText?.visibility = View.GONE
                    view.ratingBar?.visibility = View.VISIBLE
                    view.ratingBar?.max = 5
                    view.ratingBar?.rating = starRating.toFloat()
                    view.ratingBar?.let { adView.starRatingView = it }
                } else {
                    view.secondaryText?.text = extraText
                    view.secondaryText?.visibility = View.VISIBLE
                    view.ratingBar?.visibility = View.GONE
                }

                if (icon != null) {
                    view.iconView?.visibility = View.VISIBLE
                    view.iconView?.setImageDrawable(
                        icon.drawable
                    )
                } else {
                    view.iconView?.visibility = View.GONE
                }

                // The body is set and registered only when the layout provides a body view.
                view.bodyText?.let {
                    it.text = body

                    adView.bodyView = view.bodyText
                }

                // Called after every asset view is registered, so the platform view knows all of
                // them when the ad attaches.
                adView.setNativeAd(nativeAd)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

    }
}
