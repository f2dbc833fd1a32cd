/*
 * Runs the back navigation that kind picks when posted; only kind 4 does anything, and other
 * values return without effect.
 */
package callbacks

import androidx.fragment.app.Fragment
import app.ui.popBackStackSafely
import app.ui.popBackStackToId
import com.pellavik.screencast.screenmirroring.chromecast.R

/**
 * A Runnable shared by screens; kind picks the screen and the work. Kind 4 leaves the
 * successful-purchase screen together with the remove-ads screen under it, back to the screen that
 * offered the purchase (the remove-ads screen would only send a premium account on again).
 */
class RemoveAdsBackListener(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // When popping back to the remove-ads screen reports false, a single safe pop is made
            // instead.
            4 -> if (!fragment.popBackStackToId(R.id.removeAdsFragment, true)) fragment.popBackStackSafely()
        }
    }
}
