/*
 * On click, calls a() on the layer's E when Q() returns true and the view held in p is null or not
 * visible; otherwise the click does nothing.
 */
package app.nativevideo.ui;

import android.view.View;

public final class ControlVisibilityClickListener implements View.OnClickListener{

    public final com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2 nativeVideoLayer;

    public ControlVisibilityClickListener(com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2 nativeVideoLayer) {
        this.nativeVideoLayer = nativeVideoLayer;
    }

    @Override
    public final void onClick(View view) {
        if (nativeVideoLayer.Q()) {
            View anchorView = nativeVideoLayer.p;
            // Ignored while the anchor view is showing
            if (anchorView == null || anchorView.getVisibility() != View.VISIBLE) {

                nativeVideoLayer.E.a();
            }
        }
    }
}
