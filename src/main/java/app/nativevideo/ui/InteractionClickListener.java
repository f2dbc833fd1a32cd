/*
 * Forwards clicks to the layer's H callback as an interaction click and does nothing while H is
 * null. H is cast to VideoControlListener, so it must implement that type.
 */
package app.nativevideo.ui;

import android.view.View;

import player.ControlCallback;
import player.VideoControlListener;

public final class InteractionClickListener implements View.OnClickListener {

    public final com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2 nativeVideoLayer;

    public InteractionClickListener(com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2 nativeVideoLayer) {
        this.nativeVideoLayer = nativeVideoLayer;
    }

    @Override
    public final void onClick(View view) {
        ControlCallback handler = nativeVideoLayer.H;
        if (handler != null) {
            ((VideoControlListener) handler).onInteractionClick();
        }

    }
}
