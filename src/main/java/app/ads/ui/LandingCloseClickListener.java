/*
 * Finishes the landing page activity on any click, with no other check.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;

public final class LandingCloseClickListener implements android.view.View.OnClickListener {
    public final TTLandingPageActivity activity;

    public LandingCloseClickListener(TTLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // The clicked view is ignored; finish() is the only effect.
        activity.finish();
    }
}
