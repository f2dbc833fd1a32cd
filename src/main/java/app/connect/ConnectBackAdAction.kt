/*
 * Back action for the connect screen: asks the activity-scoped AdManager for the "full_back"
 * interstitial and passes a callback that pops the fragment's navigation back stack.
 */
package app.connect

import androidx.navigation.fragment.findNavController

import app.ads.AdManager
import app.ui.CallbackWrapper
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment

class ConnectBackAdAction(private val fragment: ConnectFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached when this runs.
        val activity = fragment.requireActivity()
        AdManager.getInstance(activity)
            .showInterstitial(activity, "full_back", CallbackWrapper {
                fragment.findNavController().popBackStack()
            })
    }
}
