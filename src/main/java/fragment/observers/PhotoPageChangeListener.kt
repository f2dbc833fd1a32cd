package fragment.observers

import androidx.viewpager2.widget.ViewPager2
import app.analytics.Utils
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.DetailPhotoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhotoPageChangeListener(val fragment: DetailPhotoFragment) :
    ViewPager2.OnPageChangeCallback() {

    var pendingJob: Job? = null
    val scope = CoroutineScope(Job())

    /**
     * Logs the swipe, marks the selected photo, shows its title and, after a short delay,
     * hands the photo to the main view model.
     */
    override fun onPageSelected(position: Int) {
        Utils.logEvent(fragment.requireContext(), "event_swipe_photo", null)

        fragment.sharedViewModel.photos.value?.let { photos ->
            if (photos.isNotEmpty()) {
                // Update binding
                fragment.binding!!.recyclerView.scrollToPosition(position)

                // Marks exactly one photo selected, using copies so the listed items are not
                // changed.
                val selectedList = photos.mapIndexed { index, photo ->
                    if (index == position) {
                        photo.copy(isSelected = true)
                    } else photo.copy(isSelected = false)
                }

                fragment.position = position

                fragment.detailAdapter.submitList(selectedList)
            }
        }

        fragment.sharedViewModel.photos.value?.let { queue ->
            fragment.binding!!.titleText.text = queue[position].title
        }
        // Cancelling the pending job means that during fast swipes only a page held for 500 ms
        // reaches selectMedia.
        pendingJob?.cancel(null)
        // The photo is taken at the swipe, so a list changed during the delay does not move it.
        val photo = fragment.sharedViewModel.photos.value?.getOrNull(position)
        pendingJob = scope.launch(Dispatchers.Main) {
            delay(500L)
            photo?.let {
                fragment.mainViewModel.selectMedia(it)
            }
        }
    }
}
