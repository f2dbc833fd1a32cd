/*
 * One listener type serves two buttons and tells them apart by kind. Kind 0 casts owner to
 * DeleteShortcutDialog, so pairing kind 0 with any other fragment throws ClassCastException.
 */
package app.shortcut.ui

import android.view.View
import androidx.fragment.app.Fragment

/**
 * kind picks the owner: 0, DeleteShortcutDialog's OK button, hands the dialog's site to onDeleted
 * and closes; 1, SuccessfullyRemoveAdsFragment's continue button, leaves the screen as Back does.
 */
class DeleteConfirmListener(private val owner: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val dialog = owner as DeleteShortcutDialog
            // A null onDeleted skips the deletion, but the dialog still closes below.
            dialog.onDeleted?.invoke(dialog.webSite)
            dialog.dismiss()
        } else {
            owner.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
