/*
 * Click listener that only dismisses the dialog given to it. onDeleted is not called, so no
 * shortcut is removed.
 */
package app.shortcut.ui

import android.view.View

/** DeleteShortcutDialog's cancel button: closes the dialog and keeps the shortcut. */
class DeleteCancelListener(private val dialog: DeleteShortcutDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
