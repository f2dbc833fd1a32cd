/*
 * Works on the same view id as CancelAction; a detached fragment or a missing view leaves the
 * overlay untouched.
 */
package app.dialog.actions

import android.view.View
import androidx.fragment.app.Fragment
import com.pellavik.screencast.screenmirroring.chromecast.R

/** Shows the host activity's loading overlay while the rewarded ad loads. */
class WatchAdsAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.findViewById<View>(R.id.viewLoading)?.visibility = View.VISIBLE
    }
}
