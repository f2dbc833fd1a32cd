/*
 * On click, updates control visibility, hides the cover and play button, and refreshes the
 * controller's views before notifying any control listener, so the view changes even when no
 * listener is set.
 */
package app.nativevideo.ui;

import android.view.View;

import viewutil.ViewUtils;

public final class PlayClickListener implements View.OnClickListener {

    public final VideoPlayerView controller;

    public PlayClickListener(VideoPlayerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.updateControlsVisibility(false, true);
        ViewUtils.hideView(controller.coverView);
        ViewUtils.hideView(controller.playButton);
        controller.refreshViews();
        if (controller.hasControlListener()) {

            controller.controlListener.onPlayClick();
        }

    }
}
