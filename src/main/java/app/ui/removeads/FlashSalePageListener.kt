/*
 * Copies the ViewPager2's selected position into the dialog fragment's currentPage whenever the
 * page changes.
 */
package app.ui.removeads

import androidx.viewpager2.widget.ViewPager2

import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.FlashSaleDialogFragment

class FlashSalePageListener(private val fragment: FlashSaleDialogFragment) :
        ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
    }
}
