/*
 * Loads one native ad and fills the app's ad layout with it. load starts an asynchronous request
 * and returns at once, the listener stores the first ad received in details, and render later
 * reads details to fill the views.
 */
package app.nativead

import android.content.Context
import android.view.View
import app.ads.AdCallback
import app.ads.NativeAd
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.veltelix.ads.NativeAdView

/** Native ad of the network that needs no unit id (StartApp, set up in MainApplication). */
class DefaultNativeAd : NativeAd {
    /**
     * Null until a load has delivered an ad; a later load overwrites it.
     */
    private var details: NativeAdDetails? = null

    override fun load(context: Context, callback: AdCallback?): NativeAd {
        val loader = StartAppNativeAd(context)
        loader.loadAd(NativeAdPreferences().setAdsNumber(1), object : AdEventListener {
            override fun onReceiveAd(ad: Ad) {
                // An answer with an empty list leaves details null and reports failure instead.
                details = loader.nativeAds.firstOrNull()
                if (details != null) callback?.onAdLoaded(this@DefaultNativeAd) else callback?.onAdFailed()
            }

            override fun onFailedToReceiveAd(ad: Ad?) {
                callback?.onAdFailed()
            }
        })
        return this
    }

    /** Fills the title, description, call to action and image views of the ad layout. */
    override fun render(view: NativeAdView) {
        // Rendering before an ad has arrived leaves the layout as it is.
        val ad = details ?: return
        view.primaryText?.text = ad.title
        view.bodyText?.text = ad.description
        view.ctaButton?.text = ad.callToAction
        view.secondaryText?.visibility = View.GONE
        view.ratingBar?.visibility = View.GONE
        val image = ad.imageBitmap
        // The icon is made invisible rather than gone, so its space stays in the layout.
        if (image != null) view.iconView?.setImageBitmap(image) else view.iconView?.visibility = View.INVISIBLE
        ad.registerViewForInteraction(view)
    }
}
