/*
 * Each emitted event, whatever its value and even null, makes the fragment select its current
 * position again.
 */
package listvideo

import androidx.lifecycle.Observer
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment

/**
 * On each selection event, marks the video at the fragment's position and scrolls to it.
 */
class PlaybackObserver(private val fragment: DetailVideoFragment) : Observer<Unit> {
    override fun onChanged(event: Unit?) {
        fragment.selectItem(fragment.position)
    }
}
