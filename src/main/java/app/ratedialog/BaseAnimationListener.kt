/*
 * Animation listener base that ignores repeats; subclasses handle start and end.
 */
package app.ratedialog

import android.view.animation.Animation

abstract class BaseAnimationListener : Animation.AnimationListener {

    final override fun onAnimationRepeat(animation: Animation) {
    }
}
