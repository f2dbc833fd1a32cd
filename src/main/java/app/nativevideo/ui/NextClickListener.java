/*
 * Relays a click as onNextClick to the controller's control listener, but only when the controller
 * reports that one is set; otherwise the click is dropped.
 */
package app.nativevideo.ui;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {

    public final VideoPlayerView controller;

    public NextClickListener(VideoPlayerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (controller.hasControlListener()) {
            controller.controlListener.onNextClick();
        }
    }
}
