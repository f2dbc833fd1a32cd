/*
 * Handles a fragment result by reading a position from the bundle and, for a non-negative
 * position, swapping the current screen for video playback, audio playback or photo detail
 * according to mediaItem's type. A null mediaItem goes to photo detail. A position of -1 finishes
 * the host activity instead.
 */
package app.cast.launcher

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.listvideo.PlaybackVideoFragmentArgs
import app.media.AudioItem
import app.media.VideoItem
import app.ui.listeners.PlaybackAudioArgs
import app.ui.navigateSafely
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.pellavik.screencast.screenmirroring.chromecast.ui.browser.EmptyFragment
import fragment.observers.DetailPhotoFragmentArgs

class OpenDetailListener(
    private val mediaItem: MediaItem?,
    private val fragment: EmptyFragment
) :
    Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // getInt yields 0 when the key is absent, so a missing position opens item 0.
        val position = bundle.getInt("position")
        // Positions below -1 match neither branch and do nothing.
        if (position >= 0) {
            // VideoItem opens video playback, AudioItem opens audio playback, and any other item
            // opens photo detail.
            if (mediaItem is VideoItem) {
                // Pops the current destination before navigating, so back from playback does not
                // return to it.
                fragment.findNavController().popBackStack()
                fragment.navigateSafely(
                    R.id.playbackVideoFragment2, PlaybackVideoFragmentArgs(
                        position
                    ).toBundle()
                )
            } else if (mediaItem is AudioItem) {
                fragment.findNavController().popBackStack()
                fragment.navigateSafely(
                    R.id.playbackAudioFragment2, PlaybackAudioArgs(position).toBundle()
                )
            } else {
                fragment.findNavController()
                    .popBackStack()
                fragment.navigateSafely(
                    R.id.detailPhotoFragment2, DetailPhotoFragmentArgs(
                        position
                    ).toBundle()
                )
            }
        } else if (position == -1) {
            // activity is null once the fragment is detached, and then nothing happens.
            fragment.activity
                ?.finish()
        }
    }
}
