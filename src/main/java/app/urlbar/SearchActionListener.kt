/*
 * Submits the address and closes the dialog when the keyboard's Go or Done action fires, and
 * ignores every other editor action.
 */
package app.urlbar

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

class SearchActionListener(val dialog: AddressBarDialog) : OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            dialog.submitUrl()
            // dismiss has already hidden the keyboard (onDismiss); this only makes sure it stays hidden.
            dialog.dismiss()
            val imm = dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v?.windowToken, 0)
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs for every action.
        return false
    }
}
