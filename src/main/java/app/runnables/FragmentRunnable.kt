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
            3 -> {
                val flashSale = fragment as FlashSaleDialogFragment
                // The timer may tick after the view is gone.
                val pager = flashSale.viewPager ?: return
                val count = pager.adapter?.itemCount ?: return
                if (count > 0) pager.currentItem = (flashSale.currentPage + 1) % count
            }
        }
    }
}
