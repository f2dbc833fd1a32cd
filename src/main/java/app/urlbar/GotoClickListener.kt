/*
 * Calls submitUrl first and dismiss second, so the submit runs while the dialog is still showing.
 */
package app.urlbar

import android.view.View

/** The address bar's go button: searches what is typed, then closes the bar. */
class GotoClickListener(private val dialog: AddressBarDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.submitUrl()
        dialog.dismiss()
    }
}
