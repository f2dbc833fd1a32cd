/*
 * Shrinks and shifts ViewPager2 pages by their distance from the pager's center.
 */
package app.adapters

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CarouselPageTransformer(context: Context, private val viewPager: ViewPager2) :
    ViewPager2.g_2 {
    private val pageOffsetPx: Int = (180f * context.resources.displayMetrics.density + 0.5f).toInt()
    override fun a(page: View) {
        // Example: with pager and page both 1000px wide and the page one slot to the right,
        // 1000*0.3/1000 = 0.3, giving scale 0.7 and, at density 2 (offset 360px), translationX
        // -108.
        val relativePos: Float =
            (page.left - viewPager.scrollX + (page.measuredWidth / 2 - viewPager.measuredWidth / 2)) * 0.3f / viewPager.measuredWidth
        val scale = 1 - abs(relativePos)
        if (scale > 0f) {
            page.scaleX = scale
            page.scaleY = scale
            page.translationX = -pageOffsetPx * relativePos
        }
    }
}
