/*
 * Kind 1 needs a VipOrAdsDialogFragment, or the cast throws ClassCastException; any other kind
 * does nothing when run.
 */
package app.dialog.actions

import androidx.fragment.app.Fragment
import app.dialog.VipOrAdsDialogFragment

/**
 * A Runnable shared by dialogs; kind picks the dialog. Kind 1 runs just before the VIP-or-ads
 * dialog's rewarded ad shows: it ends the loading the watch-ads button started (onCancelClick).
 */
class RewardRunnable(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (fragment as VipOrAdsDialogFragment).onCancelClick()
        }
    }
}
