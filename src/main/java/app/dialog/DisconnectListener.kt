/*
 * The route and the server are stopped before the view model is cleared and the dialog closes. A
 * null deviceManager skips only the disconnect step, and the view model is still reset.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A disconnect button; kind picks the dialog. Kind 0: the disconnect dialog leaves the Cast route
 * and the TV browser link, clears them from the shared view model and closes.
 */
class DisconnectListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = fragment as DisconnectDialog
                dialog.deviceManager?.disconnect()
                dialog.viewModel.setRouteTarget(null)
                dialog.viewModel.isWebConnected.value = false
                dialog.dismiss()
            }
        }
    }
}
