/*
 * Handles dislike-dialog callbacks for the base video activity. a() sets E, drops pending message
 * 300 from w, and calls s.r() when s.l() holds. b() clears E, calls r(), and calls s.q() when
 * s.m() holds. Choosing a filter word reports the dislike event.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.common.TTAdDislikeDialog;

import app.sync.ConfigManager;

public final class VideoDislikeListener implements TTAdDislikeDialog.a_2 {
    public final TTBaseVideoActivity activity;

    public VideoDislikeListener(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void a() {
        this.activity.E.set(true);
        this.activity.w.removeMessages(300);
        if (this.activity.s.l()) {
            this.activity.s.r();
        }
    }

    @Override
    public final void b() {
        this.activity.E.set(false);
        this.activity.r();
        if (this.activity.s.m()) {
            this.activity.s.q();
        }
    }

    @Override
    public final void a(FilterWord filterWord) {
        // F is set before the report, so only the first non-null word without second options sends
        // the event.
        if (!this.activity.F.get() && filterWord != null && !filterWord.hasSecondOptions()) {
            this.activity.F.set(true);
            this.activity.h.a(ConfigManager.dislikeEvent);
        }
    }
}
