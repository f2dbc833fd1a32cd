/*
 * Wraps the show callback used for the backup interstitial. Each event goes first to the optional
 * delegate. After that, the manager's showing flag and last show time are updated, and on
 * dismissal the backup ad is dropped and loaded again.
 */
package app.ads

import android.app.Activity

class DelegatingShowCallback(
    private val delegate: InterstitialShowCallback?,
    private val manager: InterstitialManager,
    private val activity: Activity
) : InterstitialShowCallback {

    override fun onShowFailed(message: String) {
        delegate?.onShowFailed(message)
        manager.isShowing = false
    }

    override fun onDismissed() {
        delegate?.onDismissed()
        manager.isShowing = false
        // loadInterstitial returns early while the key is still cached, so the entry must be
        // removed before the reload call.
        manager.loadedInterstitials.remove(manager.backupKey)
        manager.loadInterstitial(activity, manager.backupKey, onDone = null)
    }

    override fun onShown() {
        delegate?.onShown()
        manager.isShowing = true
        manager.lastShownTime = System.currentTimeMillis()
    }
}
