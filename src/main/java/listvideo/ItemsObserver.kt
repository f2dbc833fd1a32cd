/*
 * Each new list of folders stops the pull-to-refresh spinner and replaces both the spinner's
 * adapter and its selection listener, so the listener always indexes the same list the adapter
 * shows.
 */
package listvideo

import androidx.lifecycle.Observer
import app.adapters.AlbumAdapter
import app.listvideo.FolderSelectListener
import app.media.MediaPlaylist
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment

/**
 * Puts the loaded video folders in the folder picker; picking one (the first, with every video,
 * is picked at once) shows its videos.
 */
class ItemsObserver(private val fragment: ListVideoFragment) : Observer<List<MediaPlaylist>> {
    override fun onChanged(folders: List<MediaPlaylist>) {
        val binding = fragment.binding ?: return
        // This runs for every list, including an empty one, so a refresh always ends when a result
        // arrives.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.folderSpinner.adapter = AlbumAdapter(fragment.layoutInflater, folders)
        binding.folderSpinner.onItemSelectedListener = FolderSelectListener(fragment, folders)
    }
}
