package ads2

import android.app.Activity
import app.adapi.InterstitialAd
import app.adapi.InterstitialLoadCallback
import app.adapi.InterstitialShowCallback

/**
 * Holds at most one loaded ad, which is cleared when loading fails and again once it is shown.
 */
internal class InterstitialAdLoader(
    private val adUnitId: String?
) : InterstitialAd {
    private var loadCallback: InterstitialLoadCallback? = null
    private var showCallback: InterstitialShowCallback? = null

    private var interstitialAd: ed.a_2? = null

    override fun load(activity: Activity, callback: InterstitialLoadCallback?): InterstitialAd {
        // A later load replaces this callback, so a pending earlier load reports its result to the
        // newest caller.
        loadCallback = callback

        // With no ad unit id nothing loads, and the load callback never fires.
        adUnitId?.let {
            val params = vc.f(InterstitialAdRequest())

            ed.a_2.b(
                activity,
                it,
                params,
                object : ed.b_2() {
                    override fun onAdFailedToLoad(loadAdError: vc.l_2) {
                        interstitialAd = null
                        loadCallback?.onAdFailedToLoad()
                    }

                    override fun onAdLoaded(interstitialAd: ed.a_2) {
                        this@InterstitialAdLoader.interstitialAd = interstitialAd
                        loadCallback?.onAdLoaded(this@InterstitialAdLoader)
                    }
                }
            )
        }

        return this
    }

    override fun show(activity: Activity, callback: InterstitialShowCallback) {
        // Without a loaded ad the caller is told the ad was dismissed right away, so its flow can
        // continue.
        if (adUnitId != null && interstitialAd != null) {
            interstitialAd?.apply {
                e(activity)
                showCallback = callback
                c(object : vc.k_2() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        showCallback?.onAdDismissed()

                    }

                    override fun onAdFailedToShowFullScreenContent(adError: vc.a_2) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        showCallback?.onAdFailedToShow(adError.b)

                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        showCallback?.onAdShowed()
                        // Cleared once shown so the same ad is never shown twice; load must run
                        // again first.
                        interstitialAd = null
                    }
                })
            }
        } else {
            callback.onAdDismissed()
        }
    }

}
