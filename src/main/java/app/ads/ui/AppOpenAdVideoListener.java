/*
 * Relays playback events to the app-open activity. A progress tick stores the position in q and
 * removes queued messages with what 100 from F. An error or a timeout calls the activity's static
 * e helper and then finishes it, while completion only logs.
 */
package app.ads.ui;

import app.utils.Logger;

import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;

import player.VideoController;

public final class AppOpenAdVideoListener implements VideoController.Listener {
    public final TTAppOpenAdActivity activity;

    public AppOpenAdVideoListener(TTAppOpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(long current, long total) {
        this.activity.q = current;
        // o.d() runs only while n is false and o.c() reports true, and this is checked again on
        // every tick.
        if (!this.activity.n && this.activity.o.c()) {
            this.activity.o.d();
        }
        this.activity.F.removeMessages(100);
    }

    @Override
    public final void onVideoComplete() {
        Logger.i("TTAppOpenAdActivity", "onComplete");
    }

    @Override
    public final void onVideoError() {
        Logger.i("TTAppOpenAdActivity", "onError");
        // Error and timeout share this path: e first, then finish().
        TTAppOpenAdActivity.e(this.activity);
        this.activity.finish();
    }

    @Override
    public final void onVideoTimeout() {
        Logger.i("TTAppOpenAdActivity", "onTimeOut");
        TTAppOpenAdActivity.e(this.activity);
        this.activity.finish();
    }
}
