/*
 * Click listener bound to one dialog: any click on its view closes that dialog, and nothing is
 * stored.
 */
package app.shortcut.ui

import android.view.View

/** CreateShortcutDialog's cancel button: closes the dialog without saving. */
class CreateCancelListener(private val dialog: CreateShortcutDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
