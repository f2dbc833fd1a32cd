/*
 * Animation listener for the base video activity that calls o.h() when an animation ends; start
 * and repeat do nothing.
 */
package app.ads.ui;

import android.view.animation.Animation;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;

public final class VideoAnimationListener implements Animation.AnimationListener {
    public final TTBaseVideoActivity activity;

    public VideoAnimationListener(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // An animation ends once, after its final repeat, so o.h() runs once per animation rather
        // than once per repeat.
        activity.o.h();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
