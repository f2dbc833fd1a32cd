/*
 * Runnable that starts a 500 ms scale animation on the given view, growing it from normal size to
 * 1.5 times about its own centre, timed by PulseInterpolator and reporting its events to
 * SelectOnAnimationListener.
 */
package app.ratedialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class ViewPulseAnimator implements Runnable {
    public final int duration = 500;
    public final View view;

    @Override
    public void run() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 1.5f, 1.0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setInterpolator(new PulseInterpolator());
        scaleAnimation.setDuration(duration);
        scaleAnimation.setAnimationListener(new SelectOnAnimationListener(view));
        view.startAnimation(scaleAnimation);
    }

    public ViewPulseAnimator(View view) {
        this.view = view;
    }
}
