package app.tasks

import androidx.fragment.app.Fragment
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment

/**
 * A Runnable shared by screens; kind picks the screen and the work. Kind 3 turns the remove-ads
 * carousel to its next page, back to the first after the last.
 */
class FragmentTask(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val removeAds = fragment as RemoveAdsFragment
                // The timer may tick after the view is gone.
                val pager = removeAds.binding?.viewPager ?: return
                val count = removeAds.adapter?.itemCount ?: return
                if (count > 0) pager.currentItem = (removeAds.pageIndex + 1) % count
            }
        }
    }
}
