package app.listvideo

import androidx.lifecycle.Observer
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment

/**
 * Each list change replaces the fragment's list, re-marks the selected item, scrolls and starts
 * playback of the item at position, when the list still reaches it.
 */
class MediaListObserver(private val fragment: DetailVideoFragment) : Observer<Any?> {

    override fun onChanged(listAny: Any?) {
        // This cast is unchecked, so a value that is not a List throws here.
        val list = listAny as List<MediaItem>
        fragment.mediaItems = list

        // Every item is copied, so only the one at position is marked.
        fragment.adapter.submitList(list.mapIndexed { index, item ->
            if (index == fragment.position) {
                item.copy(isSelected = true)
            } else {
                item.copy(isSelected = false)
            }
        })

        // Scrolls two rows above position; for example, position 5 scrolls to row 3.
        fragment.binding!!.recyclerView.scrollToPosition(fragment.position - 2)

        val mediaItem = list.getOrNull(fragment.position) ?: return
        fragment.playLocalVideo(mediaItem.path)
    }
}
