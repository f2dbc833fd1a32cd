/*
 * Runs the same 500 ms grow-to-1.5-times animation about the view's centre as ViewPulseAnimator,
 * also timed by PulseInterpolator. The only difference is that its events go to
 * SelectOnAnimationListenerAlt instead of SelectOnAnimationListener.
 */
package app.ratedialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class ViewScaleAnimator implements Runnable {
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
        scaleAnimation.setAnimationListener(new SelectOnAnimationListenerAlt(view));
        view.startAnimation(scaleAnimation);
    }

    public ViewScaleAnimator(View view) {
        this.view = view;
    }
}
