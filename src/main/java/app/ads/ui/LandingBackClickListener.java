/*
 * Handles the landing page's back button: with c present, calls c.k() if c.j() holds, else uses
 * onBackPressed() if d() holds, else finishes.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;

public final class LandingBackClickListener implements android.view.View.OnClickListener {
    public final TTLandingPageActivity activity;

    public LandingBackClickListener(TTLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // When c is null the click does nothing at all.
        if (activity.c != null) {
            if (activity.c.j()) {
                activity.c.k();
            } else if (activity.d()) {
                activity.onBackPressed();
            } else {
                activity.finish();
            }
        }
    }
}
