/*
 * Only dismisses the dialog; nothing typed is read or submitted.
 */
package app.urlbar

import android.view.View

/** The address bar's back arrow: closes the bar without searching. */
class BackClickListener(private val dialog: AddressBarDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
