/*
 * The listener runs before dismiss, while the dialog is still shown. A null onDismissListener is
 * skipped and the dialog still closes, and kinds other than 0 do nothing.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A button that goes on; kind picks the dialog. Kind 0: the feature-unavailable dialog runs the
 * caller's onDismissListener, then closes.
 */
class PositiveListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = fragment as FeatureUnavailableDialog
                dialog.onDismissListener?.invoke()
                dialog.dismiss()
            }
        }
    }
}
