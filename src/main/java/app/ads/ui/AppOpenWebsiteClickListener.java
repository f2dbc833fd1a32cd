/*
 * On click, opens TTWebsiteActivity for the app-open activity's ad B, tagged with the source
 * "open_ad".
 */
package app.ads.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;

public final class AppOpenWebsiteClickListener implements android.view.View.OnClickListener {
    public final TTAppOpenAdActivity activity;

    public AppOpenWebsiteClickListener(TTAppOpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any Throwable from the launch is caught and printed, so a failed launch leaves the
        // app-open screen unchanged.
        try {
            TTAppOpenAdActivity activity = this.activity;
            TTWebsiteActivity.a(activity, activity.B, "open_ad");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
