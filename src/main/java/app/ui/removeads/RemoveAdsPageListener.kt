/*
 * Copies the ViewPager2's newly selected position into the remove-ads fragment's pageIndex on
 * every page change.
 */
package app.ui.removeads

import androidx.viewpager2.widget.ViewPager2

import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment

class RemoveAdsPageListener(private val fragment: RemoveAdsFragment) :
        ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.pageIndex = position
    }
}
