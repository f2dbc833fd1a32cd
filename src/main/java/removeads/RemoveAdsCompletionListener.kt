/*
 * Holds no state, so this one instance can serve as the completion listener of any number of
 * players.
 */
package removeads

import android.media.MediaPlayer

/** Plays the promo video again each time it ends, so it loops. */
object RemoveAdsCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
    }
}
