/*
 * Passes each JavaScript event name and JSON payload from the playable page straight to the
 * activity's q.c, with no filtering or error handling.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity;

import org.json.JSONObject;

import playable.JsEventListener;

public final class PlayableJsBridgeHandler implements JsEventListener {
    public final TTPlayableLandingPageActivity activity;

    public PlayableJsBridgeHandler(TTPlayableLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchJsEvent(String event, JSONObject data) {
        activity.q.c(event, data);
    }
}
