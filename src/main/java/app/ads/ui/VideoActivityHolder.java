/*
 * Holds a TTBaseVideoActivity as a VideoCallback, storing only the reference and declaring no
 * methods here.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;

import video.VideoCallback;

public final class VideoActivityHolder implements VideoCallback {
    public final TTBaseVideoActivity activity;

    public VideoActivityHolder(TTBaseVideoActivity activity) {
        this.activity = activity;
    }
}
