/*
 * Listener for the ad cached under the fixed key reward_ads. Ready and error events pass to the
 * optional parent listener. Dismissal removes the cached ad and starts a new load of that key
 * without calling the parent.
 */
package app.ads

import android.app.Activity

class RewardedAdCallback(
    private val parentListener: RewardedManager.RewardedAdListener?,
    private val manager: RewardedManager,
    private val activity: Activity
) : RewardedManager.RewardedAdListener() {

    private val configKey: String = "reward_ads"
    private val reloadOnDismiss = true

    override fun onDismiss() {
        manager.loadedRewarded.remove(configKey)
        if (reloadOnDismiss) manager.loadRewarded(activity, configKey, null)
    }

    override fun onAdReady(loadedAd: EarnedReward) {
        parentListener?.onAdReady(loadedAd)
    }

    override fun onAdError(message: String) {
        parentListener?.onAdError(message)
    }
}
