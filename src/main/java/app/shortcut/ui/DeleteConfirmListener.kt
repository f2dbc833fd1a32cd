package app.shortcut.ui

import android.view.View

/** DeleteShortcutDialog's OK button: hands the dialog's site to onDeleted, then closes. */
class DeleteConfirmListener(private val dialog: DeleteShortcutDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.onDeleted?.invoke(dialog.webSite)
        dialog.dismiss()
    }
}
