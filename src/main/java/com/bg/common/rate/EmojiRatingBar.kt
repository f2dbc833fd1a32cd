/*
 * Builds five square ImageViews in a horizontal row and hands them to an EmojiRatingGroup, whose
 * selection calls back onEmojiSelected. That method stores the rating and passes it to the one
 * listener.
 */
package com.bg.common.rate

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.ratedialog.EmojiRatingGroup

/**
 * A row of five faces, from unhappy to happy. Tapping one selects it and rates 1 to 5, left to
 * right; the listener set with setOnRateListener hears each rating.
 */
class EmojiRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), EmojiRatingGroup.OnEmojiSelectedListener {

    /** The chosen rating, 0 until one is chosen. */
    var rating = 0f
        private set

    private var onRateListener: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // Sizes in dp become pixels by truncation: at density 2.625 the face is 105 px, and the
        // 10.5 px margin becomes 10.
        val size = (40 * resources.displayMetrics.density).toInt()
        val margin = (4 * resources.displayMetrics.density).toInt()
        for (i in 1..5) {
            val face = ImageView(context)
            face.tag = "rate"
            face.contentDescription = i.toString()
            addView(face, LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) })
        }
        EmojiRatingGroup(this).listener = this
    }

    fun setOnRateListener(listener: (Int) -> Unit) {
        onRateListener = listener
    }

    override fun onEmojiSelected(rating: Int) {
        // rating is stored before the listener runs, so the listener already reads the new value.
        this.rating = rating.toFloat()
        onRateListener?.invoke(rating)
    }
}
