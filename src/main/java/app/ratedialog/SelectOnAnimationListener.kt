/*
 * Marks the view selected while its animation runs, then clears the selection when the animation
 * ends.
 */
package app.ratedialog

import android.view.View
import android.view.animation.Animation

class SelectOnAnimationListener (val view: View) : BaseAnimationListener() {
    override fun onAnimationEnd(animation: Animation) {
        view.isSelected=false
    }

    override fun onAnimationStart(animation: Animation) {
        view.isSelected=true
    }
}
