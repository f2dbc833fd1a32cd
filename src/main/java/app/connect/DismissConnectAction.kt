/*
 * Function object that, when invoked, calls showInstructions on the given ConnectFragment.
 */
package app.connect

import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment

class DismissConnectAction(private val fragment: ConnectFragment) : () -> Unit {
    override fun invoke() {
        fragment.showInstructions()
    }
}
