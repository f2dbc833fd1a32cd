/*
 * Makes a ViewPager2 look like a carousel: the farther a page's center sits from the pager's
 * center, the more it shrinks and slides toward the middle, so side pages peek in smaller. The
 * amount comes from layout and scroll offsets, not from the position argument.
 */
package app.adapters

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The pager is kept so each transform can read its current scroll and measured width.
 */
internal class CarouselScaleTransformer(context: Context, val viewPager: ViewPager2) : ViewPager2.PageTransformer {
    /**
     * Converts 180 dp to pixels, rounded to nearest: density 2.0 gives 360.5, so 360.
     */
    val offsetPx = (context.resources.displayMetrics.density * 180f + 0.5f).toInt()
    // Scales and shifts the page by its distance from the pager's center; position is not used.
    override fun transformPage(view: View, position: Float) {
        // Page center minus pager center in pixels, taken from layout and scroll so the result
        // does not depend on position.
        val centerOffset = view.left - viewPager.scrollX +
            (view.measuredWidth / 2 - viewPager.measuredWidth / 2)
        // A page one pager width right of center gives 0.3, so scale 0.7 and translationX -0.3 *
        // offsetPx, pulling it inward.
        val offsetFraction = 0.3f * centerOffset / viewPager.measuredWidth
        val pageScale = 1 - abs(offsetFraction)
        // The scale reaches zero when the page center is 10/3 pager widths away, so pages at or
        // beyond that keep their last transform.
        if (pageScale > 0) {
            view.scaleX = pageScale
            view.scaleY = pageScale
            view.translationX = -offsetPx * offsetFraction
        }
    }
}
