/*
 * Show callback for the ad cached under the fixed key full_splash. A failed show falls back to the
 * backup interstitial with the same onDone. A shown ad records the show time and runs onDone.
 * Dismissal frees the cache entry and loads that key again.
 */
package app.ads

import android.app.Activity

class SplashShowCallback(
    private val manager: InterstitialManager,
    private val activity: Activity,
    private val onDone: Runnable?
) : InterstitialShowCallback {

    private val configKey: String = "full_splash"
    private val reloadOnDismiss = true

    override fun onShowFailed(message: String) {
        manager.isShowing = false
        manager.showBackupInterstitial(activity, onDone)
    }

    override fun onDismissed() {
        manager.isShowing = false
        manager.loadedInterstitials.remove(configKey)
        if (reloadOnDismiss) {
            manager.loadInterstitial(activity, configKey, null)
        }
    }

    /**
     * onDone runs before isShowing is set, so code in onDone still sees the earlier value.
     */
    override fun onShown() {
        manager.lastShownTime = System.currentTimeMillis()
        onDone?.run()
        manager.isShowing = true
    }
}
