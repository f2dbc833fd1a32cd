/*
 * Reacts to dislike-dialog callbacks for the app-open activity: a() sets flag l and calls f(), b()
 * clears l and calls d(), and choosing a filter word reports the dislike event.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;
import com.bytedance.sdk.openadsdk.common.TTAdDislikeDialog;

import app.sync.ConfigManager;

public final class AppOpenDislikeListener implements TTAdDislikeDialog.a_2 {
    public final TTAppOpenAdActivity activity;

    public AppOpenDislikeListener(TTAppOpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void a() {
        this.activity.l.set(true);
        this.activity.f();
    }

    @Override
    public final void b() {
        this.activity.l.set(false);
        this.activity.d();
    }

    @Override
    public final void a(FilterWord filterWord) {
        // m is set before the report, so only the first non-null word without second options sends
        // the event.
        if (!this.activity.m.get() && filterWord != null && !filterWord.hasSecondOptions()) {
            this.activity.m.set(true);
            this.activity.k.a(ConfigManager.dislikeEvent);
        }
    }
}
