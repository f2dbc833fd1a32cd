/*
 * Loads an Ad Manager rewarded ad and shows it with reward handling. load stores the callback, and
 * a successful load stores the ad that show and isLoaded then read. show attaches full-screen
 * callbacks, then displays the ad with a RewardEarnedListener built from the given load listener.
 * The held ad is cleared only by a failed load, so isLoaded stays true after a show until such a
 * failure.
 */
package ads.callback

import android.app.Activity
import app.ads.RewardedManager
import app.ads.LoadListener
import app.ads.RewardedAd
import app.ads.RewardedLoadCallback
import app.ads.ShowListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd as GmsRewardedAd

class RewardedAdProvider(private val adUnitId: String?) : RewardedAd {
    private var rewardedAd: GmsRewardedAd? = null
    /**
     * Replaced on each load call; a load result goes to whichever callback was stored last.
     */
    private var callback: RewardedLoadCallback? = null

    override fun load(activity: Activity, callback: RewardedLoadCallback?): RewardedAd {
        this.callback = callback

        // With no id the callback is stored but never called, and isLoaded stays as it was.
        if (adUnitId == null) {
            return this
        }

        val builder = AdRequest.Builder()
        GmsRewardedAd.load(
            activity,
            adUnitId,
            builder.build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: GmsRewardedAd) {
                    this@RewardedAdProvider.rewardedAd = rewardedAd
                    this@RewardedAdProvider.callback?.onLoaded(this@RewardedAdProvider)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    this@RewardedAdProvider.rewardedAd = null
                    // Failure drops any earlier ad, so isLoaded turns false and show takes its
                    // error path.
                    this@RewardedAdProvider.callback?.onFailed(loadAdError.message)
                }
            }
        )
        return this
    }

    override fun show(activity: Activity?, showListener: ShowListener?, loadListener: LoadListener?) {
        // Callers must pass a RewardedManager.RewardedAdListener here; a listener of any other
        // type, or null, makes the cast throw before the error is reported.
        if (adUnitId == null || rewardedAd == null) {
            (showListener as RewardedManager.RewardedAdListener).onAdError("No reward ads in app pools")
            return
        }

        // These callbacks are attached before the show below, so they are in place when showing
        // starts.
        rewardedAd?.setFullScreenContentCallback(
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showListener?.onDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showListener?.onFailed(adError.message)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    showListener?.onShown()
                }
            }
        )

        // The reward goes through RewardEarnedListener, which is given the load listener, not the
        // show listener.
        rewardedAd?.show(activity, RewardEarnedListener(loadListener))
    }

    override val isLoaded: Boolean
        get() = rewardedAd != null

    companion object {

    }
}
