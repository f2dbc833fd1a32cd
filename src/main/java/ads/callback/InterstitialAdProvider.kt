/*
 * Loads one Ad Manager interstitial and shows it later. load stores the callback, and a successful
 * load stores the ad in a field that show then reads. show attaches full-screen callbacks before
 * displaying the ad. If nothing is loaded, show reports a dismissal at once. The stored ad is
 * cleared as soon as it appears, so each loaded ad is shown once and load must run again for the
 * next one.
 */
package ads.callback

import android.app.Activity
import app.ads.InterstitialAd
import app.ads.InterstitialLoadCallback
import app.ads.InterstitialShowCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class InterstitialAdProvider(private val adUnitId: String?) : InterstitialAd {
    /**
     * Holds the ad between a successful load and its display; null before loading, after a failed
     * load, and once the ad has appeared.
     */
    private var interstitialAd: AdManagerInterstitialAd? = null
    private var callback: InterstitialLoadCallback? = null

    override fun show(activity: Activity, showCallback: InterstitialShowCallback) {
        // With no id or nothing loaded, the show callback gets onDismissed immediately, so the
        // caller carries on as if the ad had closed.
        if (adUnitId == null || interstitialAd == null) {
            showCallback!!.onDismissed()
            return
        }
        if (interstitialAd == null) {
            return
        }
        interstitialAd?.setFullScreenContentCallback(
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showCallback?.onDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showCallback?.onFailed(adError.message)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    showCallback?.onShown()
                    // Clearing on appearance, not on dismissal, means a show call made while this
                    // ad is on screen already takes the dismissed branch above.
                    interstitialAd = null
                }
            }
        )
        interstitialAd?.show(activity)
    }

    override fun load(activity: Activity, callback: InterstitialLoadCallback?): InterstitialAd {
        // Stored before the id check and read only when a result arrives, so a later load replaces
        // it and the results of an earlier pending load reach the newest callback; with no id it
        // is never called.
        this.callback = callback

        if (adUnitId == null) {
            return this
        }

        val adRequest = AdManagerAdRequest.Builder().build()
        val loadCallback = object : AdManagerInterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                this@InterstitialAdProvider.interstitialAd = interstitialAd
                this@InterstitialAdProvider.callback?.onLoaded(this@InterstitialAdProvider)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                this@InterstitialAdProvider.interstitialAd = null
                this@InterstitialAdProvider.callback?.onFailed()
            }
        }
        AdManagerInterstitialAd.load(activity, adUnitId, adRequest, loadCallback)
        return this
    }

    companion object {

    }
}
