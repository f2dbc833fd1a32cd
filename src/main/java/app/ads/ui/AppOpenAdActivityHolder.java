/*
 * Wraps a TTAppOpenAdActivity as an AdListener, storing only the activity reference and declaring
 * no methods here.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;

import listener.AdListener;

public final class AppOpenAdActivityHolder implements AdListener {
    public final TTAppOpenAdActivity activity;

    public AppOpenAdActivityHolder(TTAppOpenAdActivity activity) {
        this.activity = activity;
    }
}
