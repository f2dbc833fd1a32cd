/*
 * Loads and shows one StartApp interstitial through the app's InterstitialAd interface. load makes
 * a fresh StartAppAd and remembers it. show takes that ad once, so each shown ad needs a new load.
 */
package app.adnetwork

import android.app.Activity
import app.ads.InterstitialAd
import app.ads.InterstitialLoadCallback
import app.ads.InterstitialShowCallback
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

/** Interstitial of the network that needs no unit id (StartApp, set up in MainApplication). */
class NetworkInterstitial : InterstitialAd {
    private var startAppAd: StartAppAd? = null

    override fun load(activity: Activity, callback: InterstitialLoadCallback?): InterstitialAd {
        val ad = StartAppAd(activity)
        // A second load replaces the stored ad even while the first is loading, and the earlier
        // listener can still report to its own callback with this wrapper.
        startAppAd = ad
        ad.loadAd(object : AdEventListener {
            override fun onReceiveAd(ad: Ad) {
                callback?.onAdLoaded(this@NetworkInterstitial)
            }

            override fun onFailedToReceiveAd(ad: Ad?) {
                startAppAd = null
                callback?.onLoadFailed()
            }
        })
        return this
    }

    /** Without a loaded ad the show counts as dismissed, as with the other networks. */
    override fun show(activity: Activity, callback: InterstitialShowCallback) {
        val ad = startAppAd
        if (ad == null || !ad.isReady) {
            callback.onDismissed()
            return
        }
        // Cleared before showAd, so a second show while this one is on screen finds no ad.
        startAppAd = null
        ad.showAd(object : AdDisplayListener {
            override fun adHidden(ad: Ad?) = callback.onDismissed()
            override fun adDisplayed(ad: Ad?) = callback.onShown()
            override fun adClicked(ad: Ad?) {}
            // Reports the ad's own error message, or a fixed one when the SDK passes no ad.
            override fun adNotDisplayed(ad: Ad?) = callback.onShowFailed(ad?.errorMessage ?: "Ad not displayed")
        })
    }
}
