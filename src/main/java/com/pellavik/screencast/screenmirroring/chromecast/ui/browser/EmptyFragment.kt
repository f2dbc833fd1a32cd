/*
 * Turns a media link passed in the host activity's intent into a one-item list in the shared
 * PhotoViewModel, then sends the user on to the right screen. The intent's type code picks video
 * (1), audio (2) or photo (0). With no local server running and no route selected, it opens the
 * connect screen, or shows a no-network dialog. Otherwise it replaces itself with the matching
 * playback or photo-detail screen. A companion flag allows that jump once per view lifetime:
 * onViewCreated clears it and onDestroyView sets it again.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.ui.listeners.PlaybackAudioArgs
import localserver.LocalServer
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.databinding.FragmentEmptyBinding
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import app.connect.ConnectFragmentArgs
import app.cast.launcher.OpenDetailListener
import app.media.AudioItem
import app.media.VideoItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import fragment.observers.DetailPhotoFragmentArgs
import app.ui.isNetworkConnected
import app.ui.navigateSafely
import app.ui.showNoNetworkDialog
import app.listvideo.PlaybackVideoFragmentArgs
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel

class EmptyFragment : Fragment() {

    companion object {
        /**
         * Shared by every instance. It is true on first load and again after any view is
         * destroyed, and it is cleared at the end of each onViewCreated.
         */
        var shouldNavigate: Boolean = true
    }

    /**
     * Both view models are scoped to the activity, so the media list set here is the one the
     * playback and detail screens read.
     */
    private val mediaViewModel: PhotoViewModel by sharedViewModel()
    private val stateViewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentEmptyBinding.inflate(inflater, container, false).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        shouldNavigate = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (LocalServer.running) {
            stateViewModel.setLoading(true)
        }
        val intent = requireActivity().intent
        var mediaItem: MediaItem? = null
        // Defaults to -1 when the extra is absent, so no branch below matches and mediaItem stays
        // null.
        val type = intent?.getIntExtra("EXTRA_MEDIA_TYPE", -1)
        val title = intent?.getStringExtra("EXTRA_MEDIA_TITLE")
        val url = intent?.getStringExtra("EXTRA_MEDIA_URL")
        val thumb = intent?.getStringExtra("EXTRA_MEDIA_THUMB")
        // Title and URL are both required, but the thumbnail may be null and only the video item
        // uses it.
        if (title != null && url != null) {
            when {
                type == 1 -> {
                    mediaItem = VideoItem(title, url, "", 0, false, thumb)
                    mediaViewModel.setVideos(listOf(mediaItem))
                }
                type == 2 -> {
                    mediaItem = AudioItem(title, url, "", "", 0, "")
                    mediaViewModel.setAudios(listOf(mediaItem))
                }
                type == 0 -> {
                    mediaItem = MediaItem(title, url, "", false)
                    mediaViewModel.setPhotos(listOf(mediaItem))
                }
            }
        }
        // Registered even when mediaItem is null, so the listener must cope with having no item.
        setFragmentResultListener("REQUEST_KEY_FRAGMENT_RESULT", OpenDetailListener(mediaItem, this))
        // The connect screen is shown only when there is neither a running server nor a selected
        // route. Either one alone is enough to go straight to playback.
        if (!LocalServer.running && stateViewModel.selectedRoute.value == null) {
            activity?.let { activity ->
                if (isNetworkConnected(activity)) {
                    navigateSafely(
                        R.id.connectFragment2,
                        ConnectFragmentArgs(0).toBundle()
                    )
                } else {
                    // Dismissing the dialog finishes the whole activity, not just this fragment.
                    showNoNetworkDialog { activity.finish() }
                }
            }
        } else {
            if (shouldNavigate) {
                if (mediaItem is VideoItem) {
                    mediaViewModel.setVideos(listOf(mediaItem))
                    // Popping this fragment before navigating keeps it out of the back stack, so
                    // going back from playback skips it.
                    findNavController().popBackStack()
                    navigateSafely(
                        R.id.playbackVideoFragment2,
                        PlaybackVideoFragmentArgs(0).toBundle()
                    )
                } else {
                    if (mediaItem is AudioItem) {
                        mediaViewModel.setAudios(listOf(mediaItem))
                        findNavController().popBackStack()
                        navigateSafely(
                            R.id.playbackAudioFragment2,
                            PlaybackAudioArgs(0).toBundle()
                        )
                    } else {
                        // If mediaItem is null (unknown type, or a missing title or URL), the
                        // photo list is left as it was, yet navigation to photo detail still
                        // happens.
                        mediaItem?.let {
                            mediaViewModel.setPhotos(listOf(it))
                        }
                        findNavController().popBackStack()
                        navigateSafely(
                            R.id.detailPhotoFragment2,
                            DetailPhotoFragmentArgs(0).toBundle()
                        )
                    }
                }
            }
        }
        // Runs on every path, including the connect and no-network branches, so a later
        // onViewCreated does nothing until onDestroyView sets the flag again.
        shouldNavigate = false
    }
}
