/*
 * Relays a click as onShareClick to the controller's control listener when one is set; without a
 * listener the click has no effect.
 */
package app.nativevideo.ui;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {

    public final VideoPlayerView controller;

    public ShareClickListener(VideoPlayerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (controller.hasControlListener()) {
            controller.controlListener.onShareClick();
        }
    }
}
