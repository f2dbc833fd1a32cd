/*
 * Serves as a fragment-result callback on the list screen, with the same steps as the detail
 * screen's handler: read a position, then open playback at that index.
 */
package app.listvideo

import android.os.Bundle
import app.ui.navigateSafely
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment
import kotlin.jvm.internal.Lambda

class ListVideoPlaybackHandler(private val fragment: ListVideoFragment) :
    Lambda<Unit>(2),
    Function2<String, Bundle, Unit> {
    override operator fun invoke(
        requestKey: String,
        result: Bundle,
    ) {
        val position = result.getInt("position")
        // Negative positions such as -1 leave the screen as it is.
        if (position >= 0) {
            fragment.navigateSafely(
                R.id.playbackVideoFragment,
                PlaybackVideoFragmentArgs(position).toBundle(),
            )
        }
    }
}
