/*
 * Closes the playable landing page: closes E if it is present, reports "playable_close" through
 * the activity's static c helper, then finishes.
 */
package app.ads.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity;

public final class PlayableCloseClickListener implements android.view.View.OnClickListener {
    public final TTPlayableLandingPageActivity activity;

    public PlayableCloseClickListener(TTPlayableLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.E != null) {
            this.activity.E.close();
        }

        // The report comes after E is closed and before finish().
        TTPlayableLandingPageActivity.c(activity, "playable_close");
        this.activity.finish();
    }

}
