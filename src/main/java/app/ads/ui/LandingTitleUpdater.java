/*
 * Runnable that sets the landing activity's view k to the given title text.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;

public final class LandingTitleUpdater implements Runnable {
    public final TTLandingPageActivity activity;
    public final String title;

    public LandingTitleUpdater(TTLandingPageActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void run() {
        // Skipped when k is null or the activity is finishing, so a late run changes nothing.
        if (activity.k != null && !activity.isFinishing()) {
            activity.k.setText(title);
        }
    }
}
