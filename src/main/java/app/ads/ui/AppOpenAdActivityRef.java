/*
 * Holds a TTAppOpenAdActivity as a ContentView.Callback, keeping only the final activity reference
 * and declaring no methods of its own.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;

import content.ContentView;

public final class AppOpenAdActivityRef implements ContentView.Callback {
    public final TTAppOpenAdActivity activity;

    public AppOpenAdActivityRef(TTAppOpenAdActivity activity) {
        this.activity = activity;
    }
}
