/*
 * Wraps the Mobile Ads interstitial. load stores the caller's callback, requests an ad and keeps
 * the loaded one in interstitialAd, and show displays it once. Both callbacks live in fields and
 * are replaced on each call, so overlapping loads report to the most recent callback. show expects
 * a finished load and otherwise reports dismissal at once.
 */
package ads2

import android.app.Activity
import app.ads.InterstitialAd
import app.ads.InterstitialLoadCallback
import app.ads.InterstitialShowCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd as GmsInterstitialAd

internal class InterstitialAdLoader(
    private val adUnitId: String?
) : InterstitialAd {
    private var loadCallback: InterstitialLoadCallback? = null
    private var showCallback: InterstitialShowCallback? = null

    private var interstitialAd: GmsInterstitialAd? = null

    override fun load(activity: Activity, callback: InterstitialLoadCallback?): InterstitialAd {
        loadCallback = callback

        // With a null ad unit ID nothing is requested and the load callback is never called.
        adUnitId?.let {
            val params = AdRequestBuilder().build()

            GmsInterstitialAd.load(
                activity,
                it,
                params,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitialAd = null
                        loadCallback?.onAdFailedToLoad()
                    }

                    override fun onAdLoaded(interstitialAd: GmsInterstitialAd) {
                        this@InterstitialAdLoader.interstitialAd = interstitialAd
                        // The loader itself, not the SDK ad, is handed back so the caller later
                        // calls show on it.
                        loadCallback?.onAdLoaded(this@InterstitialAdLoader)
                    }
                }
            )
        }

        return this
    }

    override fun show(activity: Activity, callback: InterstitialShowCallback) {
        if (adUnitId != null && interstitialAd != null) {
            interstitialAd?.apply {
                showCallback = callback
                setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        showCallback?.onAdDismissed()

                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        showCallback?.onAdFailedToShow(adError.message)

                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        showCallback?.onAdShowed()
                        // Clearing the ad once it is shown makes a second show call take the
                        // dismissed path until a new load succeeds.
                        interstitialAd = null
                    }
                })
                show(activity)
            }
        } else {
            // Reporting dismissal lets the caller continue its flow as if an ad had been shown and
            // closed.
            callback.onAdDismissed()
        }
    }

}
