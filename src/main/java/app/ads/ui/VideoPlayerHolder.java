/*
 * Holds a TTBaseVideoActivity as a VideoLayout.Callback, storing only the reference and declaring
 * no methods here.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;

import layout.VideoLayout;

public final class VideoPlayerHolder implements VideoLayout.Callback {
    public final TTBaseVideoActivity activity;

    public VideoPlayerHolder(TTBaseVideoActivity activity) {
        this.activity = activity;
    }
}
