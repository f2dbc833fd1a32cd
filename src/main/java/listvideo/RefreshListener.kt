/*
 * A swipe starts a reload through the fragment's list view model, passing the host activity and
 * true.
 */
package listvideo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment

/**
 * Pull to refresh on the video list: reads the phone's videos again.
 */
class RefreshListener(private val fragment: ListVideoFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // requireActivity throws IllegalStateException if the fragment has no activity when the
        // swipe fires.
        fragment.listViewModel().loadVideos(fragment.requireActivity(), true)
    }
}
