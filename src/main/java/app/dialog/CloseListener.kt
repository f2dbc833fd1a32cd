/*
 * Same shape as CancelListener, for the close icon: only kind 0 acts, and its fragment must be a
 * DisconnectDialog.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.Fragment

/** A close icon; kind picks the dialog. Kind 0: the disconnect dialog closes and stays connected. */
class CloseListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (fragment as DisconnectDialog).dismiss()
        }
    }
}
