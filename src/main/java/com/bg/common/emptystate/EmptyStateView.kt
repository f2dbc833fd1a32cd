package com.bg.common.emptystate

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pellavik.screencast.screenmirroring.chromecast.R

/**
 * Inflates its own layout as children. Each property pushes its value to the matching child view,
 * and null or empty text hides that view.
 */
class EmptyStateView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0), View.OnClickListener {
    var title: CharSequence? = null
        set(value) {
            field = value
            // If the child is missing, findViewById gives null and the value is only kept in the
            // field.
            findViewById<TextView>(R.id.textTitle)?.apply {
                text = value
                // GONE, not INVISIBLE, so an empty title takes no space in the layout.
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
            }
        }

    var description: CharSequence? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.textDes)?.apply {
                text = value
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
            }
        }

    var buttonText: CharSequence? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.buttonEmptyState)?.apply {
                text = value
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
            }
        }

    var titleTextColor: Int? = null
        set(value) {
            field = value
            // Null is stored but leaves the view's current colour as it is; it does not restore a
            // default.
            value?.let {
                findViewById<TextView>(R.id.textTitle)?.apply {
                    setTextColor(value)
                }
            }
        }

    var titleFontFamily: Typeface? = null
        set(value) {
            field = value
            value?.let {
                findViewById<TextView>(R.id.textTitle)?.apply {
                    typeface = value
                }
            }
        }

    var descriptionFontFamily: Typeface? = null
        set(value) {
            field = value
            value?.let {
                findViewById<TextView>(R.id.textDes)?.apply {
                    typeface = value
                }
            }
        }

    var descriptionTextColor: Int? = null
        set(value) {
            field = value
            value?.let {
                findViewById<TextView>(R.id.textDes)?.apply {
                    setTextColor(value)
                }
            }
        }

    var buttonTextColor: Int? = null
        set(value) {
            field = value
            value?.let {
                findViewById<TextView>(R.id.buttonEmptyState)?.apply {
                    setTextColor(value)
                }
            }
        }

    var onButtonClickListener: ((view: View) -> Unit)? = null

    var emptyDrawable: Drawable? = null
        set(value) {
            field = value
            value?.let {
                findViewById<ImageView>(R.id.imageEmpty)?.apply {
                    setImageDrawable(value)
                }
            }
        }


    init {
        // Must run before the attributes are read, because the setters below look up these child
        // views by id.
        inflate(context, R.layout.empty_state_view, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView)

        // Numbers below are attribute indices within R.styleable.EmptyStateView
        try {
            val darkTextColor = Color.parseColor("#313A46")
            val lightTextColor = Color.parseColor("#708195")
            val white = Color.parseColor("#FFFFFF")

            // An absent attribute assigns empty text, which hides the title.
            title = if (typedArray.hasValue(6)) {
                typedArray.getText(6)
            } else {
                ""
            }

            description = if (typedArray.hasValue(2)) {
                typedArray.getText(2)
            } else {
                ""
            }

            buttonText = if (typedArray.hasValue(0)) {
                typedArray.getText(0)
            } else {
                ""
            }

            // The hasValue guard means an unset attribute keeps the layout's own colour instead of
            // the fallback.
            if (typedArray.hasValue(8)) {
                titleTextColor =
                    typedArray.getColor(8, darkTextColor)
            }

            if (typedArray.hasValue(7)) {
                // TypedArray.getFont needs API 26. On older releases the font attribute is ignored
                // and the layout's typeface stays.
                if (Build.VERSION.SDK_INT >= 26) {
                    titleFontFamily =
                        typedArray.getFont(7)
                }
            }

            if (typedArray.hasValue(3)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    descriptionFontFamily =
                        typedArray.getFont(3)
                }
            }

            if (typedArray.hasValue(4)) {
                descriptionTextColor =
                    typedArray.getColor(4, lightTextColor)
            }

            if (typedArray.hasValue(1)) {
                buttonTextColor =
                    typedArray.getColor(1, white)
            }

            if (typedArray.hasValue(5)) {
                emptyDrawable = typedArray.getDrawable(5)
            }
        } catch (ex: Exception) {
            // A failure stops the reading early. Properties already set keep their values, and the
            // rest keep layout defaults.
            ex.printStackTrace()
        } finally {
            // Recycled in finally so the TypedArray is released even when reading fails.
            typedArray.recycle()
        }

        val emBtn = findViewById<View>(R.id.buttonEmptyState)
        emBtn?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonEmptyState -> {
                // With no listener set, the click is ignored.
                onButtonClickListener?.invoke(v)
            }
        }
    }

}
