/*
 * Shows an empty-state panel built from the empty_state_view layout: an image, a title, a
 * description and a button. The init block inflates that layout into this LinearLayout. It then
 * reads the EmptyStateView XML attributes and assigns them to the properties, and each setter
 * pushes its value into the matching child view. Button clicks come back through onClick and are
 * passed on to onButtonClickListener.
 */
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

class EmptyStateView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0), View.OnClickListener {
    /**
     * The three text setters hide their view when the value is null or empty and show it
     * otherwise, so clearing the title also removes its row from the layout.
     */
    var title: CharSequence? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.textTitle)?.apply {
                text = value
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

    /**
     * The colour, font and drawable setters skip null: assigning null clears the stored field but
     * leaves the previous colour, typeface or image on screen.
     */
    var titleTextColor: Int? = null
        set(value) {
            field = value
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

    /**
     * Read only when a click arrives, so it may be assigned after construction; while it is null,
     * button clicks do nothing.
     */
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


    /**
     * Inflation must come first because every setter finds its child with findViewById, and before
     * the layout is attached those lookups return null and the value is only stored. The property
     * initialisers above write the backing fields directly and do not run the setters.
     */
    init {
        inflate(context, R.layout.empty_state_view, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView)

        try {
            val darkTextColor = Color.parseColor("#313A46")
            val lightTextColor = Color.parseColor("#708195")
            val white = Color.parseColor("#FFFFFF")

            // A missing attribute becomes an empty text rather than null; either way the setter
            // hides the view, so the title, description and button start hidden unless they are
            // given in XML.
            title = if (typedArray.hasValue(R.styleable.EmptyStateView_esvTitle)) {
                typedArray.getText(R.styleable.EmptyStateView_esvTitle)
            } else {
                ""
            }

            description = if (typedArray.hasValue(R.styleable.EmptyStateView_esvDescription)) {
                typedArray.getText(R.styleable.EmptyStateView_esvDescription)
            } else {
                ""
            }

            buttonText = if (typedArray.hasValue(R.styleable.EmptyStateView_esvButtonText)) {
                typedArray.getText(R.styleable.EmptyStateView_esvButtonText)
            } else {
                ""
            }

            // A colour is applied only when its attribute is present, and otherwise the layout's
            // own colour stays, so the fallback passed to getColor does not act as a default for
            // missing attributes.
            if (typedArray.hasValue(R.styleable.EmptyStateView_esvTitleTextColor)) {
                titleTextColor =
                    typedArray.getColor(R.styleable.EmptyStateView_esvTitleTextColor, darkTextColor)
            }

            if (typedArray.hasValue(R.styleable.EmptyStateView_esvTitleFontFamily)) {
                // TypedArray.getFont exists only from API 26, so on older devices the font
                // attributes are ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    titleFontFamily =
                        typedArray.getFont(R.styleable.EmptyStateView_esvTitleFontFamily)
                }
            }

            if (typedArray.hasValue(R.styleable.EmptyStateView_esvDescriptionFontFamily)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    descriptionFontFamily =
                        typedArray.getFont(R.styleable.EmptyStateView_esvDescriptionFontFamily)
                }
            }

            if (typedArray.hasValue(R.styleable.EmptyStateView_esvDescriptionTextColor)) {
                descriptionTextColor =
                    typedArray.getColor(R.styleable.EmptyStateView_esvDescriptionTextColor, lightTextColor)
            }

            if (typedArray.hasValue(R.styleable.EmptyStateView_esvButtonTextColor)) {
                buttonTextColor =
                    typedArray.getColor(R.styleable.EmptyStateView_esvButtonTextColor, white)
            }

            if (typedArray.hasValue(R.styleable.EmptyStateView_esvEmptyDrawable)) {
                emptyDrawable = typedArray.getDrawable(R.styleable.EmptyStateView_esvEmptyDrawable)
            }
        } catch (ex: Exception) {
            // A failure while reading one attribute skips all the reads after it in this block, so
            // later attributes stay unapplied, but construction still completes.
            ex.printStackTrace()
        } finally {
            // Runs on both the normal and the failing path, so the styled attributes are always
            // handed back.
            typedArray.recycle()
        }

        // Clicks go through this view's onClick rather than straight to the callback, so replacing
        // onButtonClickListener needs no new registration.
        val emBtn = findViewById<View>(R.id.buttonEmptyState)
        emBtn?.setOnClickListener(this)
    }

    /**
     * Matches on the view id, so only the empty-state button fires the callback, and the callback
     * receives the clicked view.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonEmptyState -> {
                onButtonClickListener?.invoke(v)
            }
        }
    }

}
