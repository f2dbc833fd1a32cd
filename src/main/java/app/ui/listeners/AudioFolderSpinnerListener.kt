/*
 * When the spinner selection changes, shows the chosen folder's name and only the audio items
 * among its media. The same filtered list goes to the adapter and to the list view model, so both
 * stay in step.
 */
package app.ui.listeners

import android.view.View
import android.widget.AdapterView
import app.media.MediaPlaylist
import app.media.AudioItem
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.ListAudioFragment

/**
 * Shows the audio of the folder picked in the spinner, like FolderSpinnerListener does for photos.
 */
class AudioFolderSpinnerListener(
    val fragment: ListAudioFragment,
    val folders: List<MediaPlaylist>
) : AdapterView.OnItemSelectedListener {

    /**
     * position indexes folders directly, so the spinner must list folders in that order. The
     * binding must exist, or the !! throws.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.binding!!.folderName.text = folders[position].title
        val audios = folders[position].mediaItems.filterIsInstance<AudioItem>()
        fragment.getAudioAdapter().submitList(audios)
        // The playback screen takes its audio by index from this list, as shown.
        fragment.getListViewModel().setAudios(audios)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
