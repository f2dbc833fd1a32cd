package ads2

import android.app.Activity
import app.ads.RewardedManager
import ld.b_2
import ld.c_2
import u3.LoadListener
import u3.RewardedAd
import u3.RewardedLoadCallback
import u3.ShowListener
import vc.a_2
import vc.f
import vc.k_2
import vc.l_2

/**
 * Wraps an interstitial behind the RewardedAd interface; with a null adUnitId, load does nothing
 * and show always reports an error.
 */
class InterstitialAdLoader2(val adUnitId: String?) : RewardedAd {
    private var interstitialAd: b_2? = null
    private var callback: RewardedLoadCallback? = null
    override fun load(activity: Activity, loadCallback: RewardedLoadCallback): RewardedAd {
        // The field is read when a result arrives, so calling load again redirects any load still
        // pending to the new callback.
        callback = loadCallback

        adUnitId?.let { admobId->
            val adRequest: f = f(InterstitialAdRequest())
            b_2.b(activity, admobId, adRequest, object : c_2() {
                override fun onAdFailedToLoad(loadAdError: l_2) {
                    // Clearing the ad makes isLoaded false and sends the next show down the error
                    // path.
                    interstitialAd = null
                    callback?.onLoadFailed(loadAdError.b)
                }

                override fun onAdLoaded(ad: b_2) {
                    interstitialAd = ad
                    callback?.onLoaded(this@InterstitialAdLoader2)
                }
            })
        }
        // The load result goes to the stored callback, not to this return value.
        return this
    }

    override fun show(
        activity: Activity, showListener: ShowListener, loadListener: LoadListener
    ) {
        adUnitId?.let {
            // showListener must be a RewardedManager.RewardedAdListener here, or the cast throws
            // ClassCastException.
            if (interstitialAd == null) {
                (showListener as RewardedManager.RewardedAdListener).onAdError("No ads in ads pool")
            } else {
                // The full-screen listener is attached before the call that takes the activity, so
                // shown, dismissed and failure events reach showListener.
                interstitialAd!!.c(FullScreenListener(showListener))
                interstitialAd?.d(activity, AdCallback(loadListener))
            }
            }?:run{
                (showListener as RewardedManager.RewardedAdListener).onAdError("No ads in ads pool")
            }

    }

    override fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    class FullScreenListener(val listener: ShowListener?) : k_2() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            listener?.onAdDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: a_2) {
            super.onAdFailedToShowFullScreenContent(adError)
            listener?.onAdShowFailed(adError.b)
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            listener?.onAdShown()
        }
    }

    companion object
}
