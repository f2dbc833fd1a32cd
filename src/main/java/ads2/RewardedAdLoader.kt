/*
 * Loads one AdMob rewarded ad at a time and shows it once. load stores the callback and starts an
 * SDK load whose result fills or clears the rewardedAd field, and isLoaded reads that field. show
 * attaches a FullScreenListener that turns the SDK's full-screen events into ShowListener calls.
 * It sends the earned reward through RewardForwarder to loadListener, then drops the ad, so the
 * next show needs a fresh load.
 */
package ads2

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

/**
 * Wraps an AdMob rewarded ad behind RewardedAd; with a null adUnitId, load does nothing
 * and show always reports an error.
 */
class RewardedAdLoader(val adUnitId: String?) : RewardedAd {
    /**
     * The loaded ad; null before a successful load, after a failed one and after each show.
     */
    private var rewardedAd: GmsRewardedAd? = null
    private var callback: RewardedLoadCallback? = null
    override fun load(activity: Activity, loadCallback: RewardedLoadCallback?): RewardedAd {
        // The field is read when a result arrives, so calling load again redirects any load still
        // pending to the new callback.
        callback = loadCallback

        adUnitId?.let { admobId->
            val adRequest: AdRequest = AdRequestBuilder().build()
            GmsRewardedAd.load(activity, admobId, adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Clearing the ad makes isLoaded false and sends the next show down the error
                    // path.
                    rewardedAd = null
                    callback?.onLoadFailed(loadAdError.message)
                }

                override fun onAdLoaded(ad: GmsRewardedAd) {
                    rewardedAd = ad
                    // Reports this wrapper rather than the SDK ad, so the caller keeps going
                    // through show and isLoaded.
                    callback?.onLoaded(this@RewardedAdLoader)
                }
            })
        }
        // The load result goes to the stored callback, not to this return value.
        return this
    }

    override fun show(
        activity: Activity?, showListener: ShowListener?, loadListener: LoadListener?
    ) {
        adUnitId?.let {
            // showListener must be a RewardedManager.RewardedAdListener here, or the cast throws
            // ClassCastException.
            if (rewardedAd == null) {
                (showListener as RewardedManager.RewardedAdListener).onAdError("No ads in ads pool")
            } else {
                // The full-screen listener is attached before the call that takes the activity, so
                // shown, dismissed and failure events reach showListener. A shown ad is spent.
                rewardedAd!!.setFullScreenContentCallback(FullScreenListener(showListener))
                // RewardForwarder receives the earned reward and hands it to loadListener; a null
                // loadListener means the reward goes nowhere.
                rewardedAd?.show(activity, RewardForwarder(loadListener))
                rewardedAd = null
            }
            }?:run{
                (showListener as RewardedManager.RewardedAdListener).onAdError("No ads in ads pool")
            }

    }

    override val isLoaded: Boolean get() {
        return rewardedAd != null
    }

    /**
     * Maps each SDK full-screen event to the ShowListener method of the matching name; a null
     * listener ignores them all. Through ShowListener's defaults, dismissal calls onShow and then
     * onDismiss.
     */
    class FullScreenListener(val listener: ShowListener?) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            listener?.onAdDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            listener?.onAdShowFailed(adError.message)
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            listener?.onAdShown()
        }
    }

    companion object
}
