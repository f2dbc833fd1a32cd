/*
 * Turns each child of the group tagged "rate" into a single-choice emoji button and reports the
 * chosen rating through listener. Construction sets up the children and staggers their start
 * animations. A click clears those animations, selects only the clicked item and reports its
 * position plus one.
 */
package app.ratedialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pellavik.screencast.screenmirroring.chromecast.R

class EmojiRatingGroup(viewGroup: ViewGroup) : View.OnClickListener {

    val emojiViews: ArrayList<View> = ArrayList()
    interface OnEmojiSelectedListener {
        fun onEmojiSelected(rating: Int)
    }
    var listener: OnEmojiSelectedListener? = null

    init {
        val itemDelay = 100
        var startDelay = 0
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val childAt = viewGroup.getChildAt(i)
            if ("rate" == childAt.getTag()) {
                if (childAt is ImageView) {
                    childAt.setBackgroundResource(R.drawable.bg_emoji_item)
                }
                // The view id holds the item's index
                childAt.id = emojiViews.size
                childAt.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                childAt.isSelected = false
                childAt.setOnClickListener(this)
                emojiViews.add(childAt)
                // Start times are staggered 100 ms apart, so the first three items start at 0, 100
                // and 200 ms.
                childAt.postDelayed(ViewPulseAnimator(childAt), startDelay.toLong())
                startDelay += itemDelay
            }
        }
    }

    override fun onClick(view: View) {
        val selectedIndex = view.id
        for (i in emojiViews.indices) {
            emojiViews[i].clearAnimation()
            emojiViews[i].isSelected = (i == selectedIndex)
        }
        // Clicking the third tagged item (id 2) reports rating 3.
        listener?.onEmojiSelected(selectedIndex + 1)
    }
}
