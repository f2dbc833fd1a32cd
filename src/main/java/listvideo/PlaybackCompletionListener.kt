/*
 * Swaps the preview's pause button to the play icon once the media player finishes; if the binding
 * is null, nothing changes.
 */
package listvideo

import android.media.MediaPlayer
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment

/**
 * When the local preview reaches its end, the button shows play again.
 */
class PlaybackCompletionListener(private val fragment: DetailVideoFragment) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        // The player argument is not read.
        fragment.binding?.buttonPause?.setImageResource(R.drawable.ic_media_play_round)
    }
}
