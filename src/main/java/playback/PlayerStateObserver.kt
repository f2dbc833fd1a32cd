/*
 * Updates the play/pause button from the playing flag. A null or false value shows the play icon,
 * and nothing happens while the binding is null.
 */
package playback

import androidx.lifecycle.Observer
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment

/**
 * Shows pause while the Cast route plays and play otherwise.
 */
class PlayerStateObserver(private val fragment: PlaybackVideoFragment) : Observer<Boolean?> {
    override fun onChanged(playing: Boolean?) {
        fragment.binding?.playPauseButton?.setImageResource(
            if (playing == true) R.drawable.ic_media_pause_round else R.drawable.ic_media_play_round
        )
    }
}
