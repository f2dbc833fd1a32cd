/*
 * Chrome client for the playable page. After the base class handles a load-progress change, it
 * copies the progress to m; at 100 with m shown, it hides m and calls the activity's static e
 * helper instead.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity;

import bridge.WebViewListener;
import model.AdMaterial;
import web.BaseWebChromeClient;

public final class PlayableWebChromeClient extends BaseWebChromeClient {
    public final TTPlayableLandingPageActivity activity;

    public PlayableWebChromeClient(TTPlayableLandingPageActivity activity, com.bytedance.sdk.openadsdk.core.w_2 ad, WebViewListener listener) {
        super(ad, listener);
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(android.webkit.WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Nothing is updated once the activity is finishing.
        if (!this.activity.isFinishing()) {
            try {
                AdMaterial ad = this.activity.G.owner.v;
            } catch (Throwable ignored) {
            }
            if (this.activity.m != null) {
                // Values below 100, or 100 while m is already hidden, only set progress. For
                // example, 40 then 100 sets 40 and then hides m, so e runs once per visible m.
                if (progress != 100 || !this.activity.m.isShown()) {
                    this.activity.m.setProgress(progress);
                } else {
                    // 8 is View.GONE.
                    this.activity.m.setVisibility(8);
                    TTPlayableLandingPageActivity.e(this.activity);
                }
            }
        }
    }
}
