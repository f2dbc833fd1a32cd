/*
 * A VideoControlListener that can also be given a VideoLayout.Listener.
 */
package app.nativevideo.ui;

import player.VideoControlListener;
import videolayout.VideoLayout;

public interface VideoEventCallback extends VideoControlListener {
    void setListener(VideoLayout.Listener listener);
}
