/*
 * Handles a folder picked in the fragment's selector: it may log the pick, then shows the folder
 * title and hands that folder's videos to both the list adapter and the view model.
 */
package app.listvideo

import android.view.View
import android.widget.AdapterView
import app.analytics.Utils
import app.media.MediaPlaylist
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment

class FolderSelectListener(
    private val fragment: ListVideoFragment,
    private val items: List<MediaPlaylist>,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // A set needsRefresh makes this selection go unlogged and is reset, so the following
        // selection is logged again.
        if (fragment.needsRefresh) {
            fragment.needsRefresh = false
        } else {
            Utils.logEvent(
                fragment.requireContext(),
                "event_click_select_folder_video",
                hashMapOf(
                    "album-video" to
                        items[position].title,
                ),
            )
        }
        // position indexes items directly, so items must line up with the entries the AdapterView
        // shows.
        fragment.binding!!.folderName.setText(items[position].title)
        fragment.adapter.submitList(items[position].mediaItems)
        // The playback screen takes its video by index from this list, as shown.
        fragment.listViewModel().setVideos(items[position].mediaItems)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
}
