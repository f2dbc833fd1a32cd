/*
 * Serves as a fragment-result callback on the detail screen: it reads a position and opens the
 * playback screen at that index.
 */
package app.listvideo

import android.os.Bundle
import app.ui.navigateSafely
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment
import kotlin.jvm.internal.Lambda

class DetailVideoPlaybackHandler(private val fragment: DetailVideoFragment) :
    Lambda<Unit>(2),
    Function2<String, Bundle, Unit> {
    override operator fun invoke(
        requestKey: String,
        result: Bundle,
    ) {
        val position = result.getInt("position")
        // A missing "position" key reads as 0 and still navigates; only a negative value, such as
        // -1, skips navigation.
        if (position >= 0) {
            fragment.navigateSafely(
                R.id.playbackVideoFragment,
                PlaybackVideoFragmentArgs(position).toBundle(),
            )
        }
    }
}
