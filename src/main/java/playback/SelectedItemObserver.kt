/*
 * Each change of the selected item, including a change to null, makes the controls layout visible;
 * the item itself is not read.
 */
package playback

import android.view.View
import androidx.lifecycle.Observer
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment

/**
 * A newly selected video shows the loading view again until the TV reports a position.
 */
class SelectedItemObserver(private val fragment: PlaybackVideoFragment) : Observer<MediaItem?> {
    override fun onChanged(item: MediaItem?) {
        fragment.binding?.controlsLayout?.visibility = View.VISIBLE
    }
}
