/*
 * Bridges seek bar events to the controller. Progress changes and the end of a drag are forwarded
 * with the bar's progress. At the start and end of a drag the thumb swaps between the pressed and
 * normal drawables, unless the controller uses a custom thumb or has no progress container.
 */
package app.nativevideo.ui;

import android.widget.SeekBar;

import player.VideoControlListener;
import resources.ResourceHelper;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayerView controller;

    public SeekBarChangeHandler(VideoPlayerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Forwarded for every change, whether made by the user or set in code, because fromUser is
        // not checked.
        if (controller.hasControlListener()) {
            controller.controlListener.onProgressChanged(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (!controller.customThumb && controller.progressContainer != null) {
            seekBar.setThumb(ResourceHelper.getDrawable(com.bytedance.sdk.openadsdk.core.m_2.a(),
                    "tt_seek_thumb_press"));
        }
        if (controller.hasControlListener()) {
            seekBar.setThumbOffset(0);
            VideoControlListener listener = controller.controlListener;
            seekBar.getProgress();
            listener.onSeekStart();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (!controller.customThumb && controller.progressContainer != null) {
            seekBar.setThumb(ResourceHelper.getDrawable(com.bytedance.sdk.openadsdk.core.m_2.a(),
                    "tt_seek_thumb_normal"));
        }
        if (controller.hasControlListener()) {
            seekBar.setThumbOffset(0);
            // The progress is read at release, so the listener receives the value where the drag
            // ended.
            controller.controlListener.onSeekEnd(seekBar.getProgress());
        }
    }
}
