package app.ratedialog

import android.view.animation.Interpolator

class PulseInterpolator : Interpolator {

    // Rises to 1 over the first half, then falls to -0.5 by the end
    override fun getInterpolation(input: Float): Float {
        return if (input < 0.5f) {
            input / 0.5f
        } else {
            // Example: input 0.75 gives 1 - 1.5 * 0.5 = 0.25, and input 1 gives -0.5.
            1.0f + (-1.5f * ((input - 0.5f) / 0.5f))
        }
    }
}
