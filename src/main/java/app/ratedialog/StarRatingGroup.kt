/*
 * Turns each child tagged "rate" into a star button and reports how many stars were chosen.
 * Construction sets the star image, indexes each star and staggers its ViewScaleAnimator. A click
 * stops those animations and selects every star up to and including the clicked one.
 */
package app.ratedialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pellavik.screencast.screenmirroring.chromecast.R

class StarRatingGroup(viewGroup: ViewGroup) : View.OnClickListener  {

    val starViews: ArrayList<View> = ArrayList()
    var listener: OnStarSelectedListener? = null

    interface OnStarSelectedListener {
        fun onStarSelected(rating: Int)
    }

    override fun onClick(view: View) {
        val selectedStarIndex = view.id
        val count: Int = starViews.size
        for (i in 0 until count) {
            starViews[i].clearAnimation()
            // Selection is cumulative: clicking id 2 selects stars 0, 1 and 2 and reports 3.
            starViews[i].isSelected = (i <= selectedStarIndex)
        }
        if (listener != null) listener!!.onStarSelected(selectedStarIndex + 1)
    }

    init {
        val itemDelay = 100
        var startDelay = 0
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            if ("rate" != child.tag) continue
            if (child is ImageView) {
                child.setImageResource(R.drawable.bg_start_selector)
            }
            // The view id holds the star's index
            child.id = starViews.size
            child.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            child.isSelected = false
            child.setOnClickListener(this)
            starViews.add(child)
            // Each star starts 100 ms after the previous one, at 0, 100 and 200 ms for the first
            // three.
            child.postDelayed(ViewScaleAnimator(child), startDelay.toLong())
            startDelay += itemDelay
        }
    }

}
