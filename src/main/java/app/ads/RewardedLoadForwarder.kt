/*
 * Stores a loaded rewarded ad in the manager's cache under its key before passing it to the
 * optional callback. Load failures pass straight through.
 */
package app.ads


class RewardedLoadForwarder(
    private val manager: RewardedManager,
    private val configKey: String,
    private val callback: RewardedLoadCallback?
) : RewardedLoadCallback {
    override fun onAdLoaded(ad: RewardedAd) {
        manager.loadedRewarded[configKey] = ad
        callback?.onAdLoaded(ad)
    }

    override fun onLoadFailed(message: String) {
        callback?.onLoadFailed(message)
    }
}
