/*
 * Holds a fragment and a video index and, when run, navigates to the playback screen with that
 * index packed into PlaybackVideoFragmentArgs.
 */
package listvideo

import app.listvideo.PlaybackVideoFragmentArgs
import app.ui.navigateSafely
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment

/**
 * Opens the video remote for the tapped video; run after the interstitial.
 */
class ShowVideoRunnable(private val fragment: ListVideoFragment, private val index: Int) : Runnable {
    override fun run() {
        // The index is not checked here; the playback screen receives it as given.
        fragment.navigateSafely(R.id.playbackVideoFragment, PlaybackVideoFragmentArgs(index).toBundle())
    }
}
