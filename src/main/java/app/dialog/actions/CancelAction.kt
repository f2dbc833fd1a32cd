/*
 * Looks the overlay up by id on every call; a detached fragment or a missing view makes it do
 * nothing.
 */
package app.dialog.actions

import android.view.View
import androidx.fragment.app.Fragment
import com.pellavik.screencast.screenmirroring.chromecast.R

/** Hides the host activity's loading overlay that WatchAdsAction showed. */
class CancelAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.findViewById<View>(R.id.viewLoading)?.visibility = View.GONE
    }
}
