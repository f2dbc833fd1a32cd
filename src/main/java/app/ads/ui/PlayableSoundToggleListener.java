/*
 * Each click flips the playable page's mute flag D, passes the new value to d, and applies it to B
 * when present.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity;

public final class PlayableSoundToggleListener implements android.view.View.OnClickListener {
    public final TTPlayableLandingPageActivity activity;

    public PlayableSoundToggleListener(TTPlayableLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // D is updated before both calls, so d and B receive the same new value: true becomes
        // false and false becomes true.
        boolean muted = !this.activity.D;
        this.activity.D = muted;
        this.activity.d(muted);
        if (this.activity.B != null) {
            this.activity.B.setMuted(this.activity.D);
        }
    }
}
