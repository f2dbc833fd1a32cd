/*
 * Passes every click straight to p() on the NativeVideoTsView given at construction, regardless of
 * which view was clicked.
 */
package app.nativevideo.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;

public final class NativeVideoClickListener implements View.OnClickListener {

    public final NativeVideoTsView videoView;

    public NativeVideoClickListener(NativeVideoTsView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        videoView.p();
    }
}
