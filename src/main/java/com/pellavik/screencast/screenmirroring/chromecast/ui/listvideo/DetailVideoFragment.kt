/*
 * Plays a local video in a VideoView with play/pause, previous/next, 15-second seeks and a
 * draggable seek bar, beside a horizontal list of videos held in an activity-shared view model.
 * The video list and play requests arrive through LiveData observers registered in onViewCreated,
 * and the fragment fires the first play request itself once those observers exist. While a video
 * plays, a main-looper runnable keeps the time labels and the seek bar in step. That runnable is
 * removed in onDestroyView before the binding is cleared. The toolbar cast item either offers to
 * disconnect from the current route or opens the connect screen.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.analytics.Utils
import app.listvideo.DetailVideoFragmentArgs
import app.listvideo.DetailVideoPlaybackHandler
import app.listvideo.MediaListObserver
import listvideo.PlaybackCompletionListener
import listvideo.PlaybackObserver
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import app.ui.addBackPressedCallback
import app.ui.setStatusBarAppearance
import app.ui.binding.DetailVideoBinding
import utils.AdsUtils
import app.utils.TimeUtils
import app.vellazo.ClickHandler
import app.ui.listeners.MediaDetailObserver
import app.ui.tabs.FragmentActionListener
import app.dialog.DisconnectDialog
import app.adapters.SmallMediaAdapter
import localserver.NetworkUtils
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel

/**
 * Implements the toolbar menu and seek bar listener interfaces itself, so those callbacks land in
 * this class.
 */
class DetailVideoFragment : Fragment(), Toolbar.OnMenuItemClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and shared with its other fragments.
     */
    val mainViewModel: MainViewModel by sharedViewModel()
    val videoViewModel: PhotoViewModel by sharedViewModel()
    val adapter by lazy {
        SmallMediaAdapter(DetailVideoSelectHandler(this))
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! below depends on
     * that window.
     */
    @JvmField
    var binding: DetailVideoBinding? = null

    private val args: DetailVideoFragmentArgs by navArgs()

    /**
     * Index into mediaItems of the current video, which previous and next step from.
     */
    @JvmField
    var position = 0
    private val initialIndex by lazy { args.index }
    var mediaItems: List<MediaItem> = emptyList()

    /**
     * Bound to the main looper so that updateProgress touches views on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    companion object {
        const val DEFAULT_INDEX = 0

        // Read by the shared listener classes.
        const val DEFAULT_INT = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DetailVideoBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the runnable before nulling the binding stops updateProgress from dereferencing
        // a null binding after the view is gone.
        handler.removeCallbacks(updateProgress)
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        Utils.logEvent(requireContext(), "osv_detail_video", null)

        setNavigationClickListener {
            navigateSafely(R.id.menuFragment, null)
        }

        addBackPressedCallback {
            navigateSafely(R.id.menuFragment, null)
        }

        // Reset to the navigation argument each time the view is recreated.
        position = initialIndex
        videoViewModel.videos.observe(viewLifecycleOwner, MediaListObserver(this))
        mainViewModel.isConnected.observe(viewLifecycleOwner, MediaDetailObserver(this, 1))

        binding!!.toolbar.setOnMenuItemClickListener(this)

        val recyclerListVideo = binding!!.recyclerListVideo
        recyclerListVideo.adapter = adapter
        recyclerListVideo.itemAnimator = DefaultItemAnimator()

        binding!!.videoView.setOnCompletionListener(PlaybackCompletionListener(this))

        binding!!.seekBar.setOnSeekBarChangeListener(this)

        binding!!.buttonPause.setOnClickListener {
            val videoView = binding!!.videoView
            if (videoView.isPlaying) videoView.pause() else videoView.start()
            // The icon is chosen after the toggle, so it shows the new state: pause while playing,
            // play while stopped.
            binding!!.buttonPause.setImageResource(
                if (videoView.isPlaying) R.drawable.ic_media_pause else R.drawable.ic_media_play_round
            )
        }

        // Next and previous wrap round the list.
        binding!!.buttonNext.setOnClickListener {
            // With 5 items and position 4, (4 + 1) % 5 gives 0.
            if (mediaItems.isNotEmpty()) DetailVideoSelectHandler(this).invoke((position + 1) % mediaItems.size)
        }

        binding!!.buttonPrevious.setOnClickListener {
            if (mediaItems.isNotEmpty()) {
                // Adding the size keeps the operand non-negative: with position 0 and 5 items, (0
                // - 1 + 5) % 5 gives 4, whereas Kotlin's -1 % 5 would give -1.
                DetailVideoSelectHandler(this).invoke((position - 1 + mediaItems.size) % mediaItems.size)
            }
        }

        // Back 15 s, or to the start.
        binding!!.buttonSeekBack.setOnClickListener {
            // From 9000 ms, 9000 - 15000 = -6000 is clamped to 0.
            binding!!.videoView.seekTo((binding!!.videoView.currentPosition - 15000).coerceAtLeast(0))
        }

        binding!!.buttonSeekForward.setOnClickListener(ClickHandler(this, 2))

        binding!!.buttonStartCasting.setOnClickListener(FragmentActionListener(this, 1))

        setFragmentResultListener("REQUEST_KEY_FRAGMENT_RESULT", DetailVideoPlaybackHandler(this))

        videoViewModel.playEvents.observe(viewLifecycleOwner, PlaybackObserver(this))

        // Set after the observer is attached, so it receives this play event once the view
        // lifecycle becomes active.
        videoViewModel.playEvents.value = Unit

        requireActivity().setStatusBarAppearance(R.color.color_background, true)
        // The banner loads only while an activity is attached.
        activity?.let { AdsUtils.loadBanner(it, binding!!.banner, "banner_detail") }
    }

    /**
     * Sets the seek bar max to the duration in milliseconds, so progress and seekTo use the same
     * unit. It then reposts itself with no delay, so it runs on every main-loop turn until
     * onDestroyView removes it.
     */
    private val updateProgress = object : Runnable {
        override fun run() {
            val currentPosition = binding!!.videoView.currentPosition
            val duration = binding!!.videoView.duration

            binding!!.progressDuration.text = TimeUtils.formatDuration(currentPosition.toLong())
            binding!!.totalDuration.text = TimeUtils.formatDuration(duration.toLong())

            binding!!.seekBar.max = duration
            binding!!.seekBar.progress = currentPosition

            handler.post(this)
        }
    }

    fun playLocalVideo(path: String) {
        Utils.logEvent(requireContext(), "event_play_video_local", null)
        binding!!.buttonPause.setImageResource(R.drawable.ic_media_pause)
        binding!!.videoView.setVideoPath(path)
        // A placeholder range until updateProgress overwrites it with the real duration.
        binding!!.seekBar.max = 100
        binding!!.seekBar.progress = 0
        binding!!.videoView.start()
        handler.post(updateProgress)
    }

    /**
     * Rebuilds the list with copies in which only selectedPosition is flagged selected, and hands
     * the new list to the adapter. It does nothing when the list is null or empty, and it neither
     * changes position nor starts playback.
     */
    fun selectItem(selectedPosition: Int) {
        val currentList = videoViewModel.videos.value
        if (currentList.isNullOrEmpty()) return

        binding!!.recyclerListVideo.scrollToPosition(selectedPosition)
        val updatedList = currentList.mapIndexed { index, item ->
            item.copy(isSelected = index == selectedPosition)
        }
        adapter.submitList(updatedList)
    }

    /**
     * Always returns true, consuming every menu item. When connected, the dialog gets the selected
     * route's name, or, with no route, a local URL on port 5004 built from this device's IP.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.buttonCast -> {
                if (mainViewModel.isConnected.value == true) {
                    val device = mainViewModel.selectedRoute.value
                    val deviceUrl = device?.name
                        ?: "http://${NetworkUtils.getLocalIpAddress()}:5004/"
                    val fragment = DisconnectDialog()
                    val bundle = Bundle()
                    bundle.putString("EXTRA_DEVICE_NAME", deviceUrl)
                    fragment.arguments = bundle
                    fragment.show(childFragmentManager, "DialogDisconnectFragment")
                } else {
                    navigateSafely(R.id.connectFragment, null)
                }
            }
        }
        return true
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The seek bar writes from updateProgress arrive with fromUser false, so only user drags
        // seek and the updates do not feed back into seekTo.
        if (fromUser) {
            binding!!.videoView.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
