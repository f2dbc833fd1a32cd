package fragment.observers

import android.view.View
import android.widget.AdapterView
import app.analytics.Utils
import app.media.MediaPlaylist
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment

/**
 * Shows the photos of the folder picked in the spinner and logs the pick,
 * unless the fragment's flag asks to skip logging once.
 */
class FolderSpinnerListener constructor(
    val fragment: ListPhotoFragment,
    val folders: List<MediaPlaylist>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A set refreshOnResume suppresses exactly one log event and is then cleared.
        if (!fragment.refreshOnResume) {
            Utils.logEvent(
                fragment.requireContext(),
                "event_click_select_folder_photo",
                mapOf("album-photo" to folders[position].title)
            )
        } else {
            fragment.refreshOnResume = false
        }
        // position indexes folders directly, so folders must share the spinner's item order.
        fragment.binding!!.folderName.text = folders[position].title
        fragment.photoAdapter.submitList(folders[position].mediaItems)
        // The detail screen takes its photo by index from this list, as shown.
        fragment.photoViewModel.setPhotos(folders[position].mediaItems)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
