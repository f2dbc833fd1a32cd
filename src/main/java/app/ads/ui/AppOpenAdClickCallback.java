/*
 * Forwards an ad-click notification to the app-open activity, taking one of two paths depending on
 * ConnectivityCheck.isActive(); the clicked view and type are not used.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.TTAppOpenAd;
import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;

import app.utils.ConnectivityCheck;
import click.ClickListener;

public final class AppOpenAdClickCallback implements ClickListener.Callback {
    public final TTAppOpenAdActivity activity;

    public AppOpenAdClickCallback(TTAppOpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyAdClicked(android.view.View view, int type) {
        // When active, the event name is passed to the activity's c method; otherwise the
        // activity's interaction listener D is called directly.
        if (ConnectivityCheck.isActive()) {
            this.activity.c("onAdClicked");
        } else {
            TTAppOpenAdActivity activity = this.activity;
            TTAppOpenAd.AppOpenAdInteractionListener listener = activity.D;
            // With a null D the click is dropped without any callback.
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    }
}
