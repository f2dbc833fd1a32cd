/*
 * Runnable that hides the window's status-bar background view by setting it to GONE.
 */
package app.ads.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;

public final class StatusBarHider implements Runnable {
    public final TTBaseVideoActivity activity;

    public StatusBarHider(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // findViewById returns null when no view has statusBarBackground; that
        // NullPointerException, like any Exception, is swallowed.
        try {
            View statusBarBg = activity.getWindow()
                    .getDecorView()
                    .findViewById(android.R.id.statusBarBackground);
            statusBarBg.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }
}
