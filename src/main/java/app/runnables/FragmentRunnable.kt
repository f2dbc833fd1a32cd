/*
 * Kind 3 needs a FlashSaleDialogFragment, and the cast throws ClassCastException for any other
 * fragment; other kinds do nothing when run.
 */
package app.runnables

import androidx.fragment.app.Fragment
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.FlashSaleDialogFragment

/**
 * A Runnable shared by screens; kind picks the screen and the work. Kind 3 turns the flash-sale
 * carousel to its next page, back to the first after the last.
 */
class FragmentRunnable(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (fragment as FlashSaleDialogFragment).showNextPage()
        }
    }
}
