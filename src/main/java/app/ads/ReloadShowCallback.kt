/*
 * Follows one shown ad for a config key. A failed show hands over to the backup interstitial with
 * the same onDone. A shown ad records the show time and runs onDone. A dismissal frees the cache
 * entry and loads the key again.
 */
package app.ads

import android.app.Activity

class ReloadShowCallback(
    private val manager: InterstitialManager,
    private val activity: Activity,
    private val onDone: Runnable?,
    private val configKey: String
) : InterstitialShowCallback {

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

    override fun onShown() {
        manager.lastShownTime = System.currentTimeMillis()
        manager.isShowing = true
        onDone?.run()
    }
}
