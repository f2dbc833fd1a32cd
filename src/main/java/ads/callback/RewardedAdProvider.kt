package ads.callback

import android.app.Activity
import app.ads.RewardedManager
import contract.LoadListener
import contract.RewardedAd
import contract.RewardedLoadCallback
import contract.ShowListener
import ld.b_2
import ld.c_2
import vc.f

class RewardedAdProvider(private val adUnitId: String?) : RewardedAd {
    /**
     * This is never cleared after showing, only on a failed load, so isLoaded stays true after the
     * ad has been shown.
     */
    private var interstitialAd: b_2? = null
    private var callback: RewardedLoadCallback? = null

    override fun load(activity: Activity, callback: RewardedLoadCallback?): RewardedAd {
        this.callback = callback

        if (adUnitId == null) {
            return this
        }

        val builder = f.a_2()
        b_2.b(
            activity,
            adUnitId,
            f(builder),
            object : c_2() {
                override fun onAdLoaded(interstitialAd: b_2) {
                    this@RewardedAdProvider.interstitialAd = interstitialAd
                    this@RewardedAdProvider.callback?.onLoaded(this@RewardedAdProvider)
                }

                override fun onAdFailedToLoad(loadAdError: vc.l_2) {
                    this@RewardedAdProvider.interstitialAd = null
                    this@RewardedAdProvider.callback?.onFailed(loadAdError.b)
                }
            }
        )
        return this
    }

    override fun show(activity: Activity?, showListener: ShowListener?, loadListener: LoadListener?) {
        if (adUnitId == null || interstitialAd == null) {
            (showListener as RewardedManager.RewardedAdListener).onAdError("No reward ads in app pools")
            return
        }

        // These callbacks are attached before the d call below, so they are in place when showing
        // starts.
        interstitialAd?.c(
            object : vc.k_2() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showListener?.onDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: vc.a_2) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showListener?.onFailed(adError.b)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    showListener?.onShown()
                }
            }
        )

        interstitialAd?.d(activity, RewardEarnedListener(loadListener))
    }

    override val isLoaded: Boolean
        get() = interstitialAd != null

    companion object {

    }
}
