/*
 * Controls audio playback on either a Cast device or a locally served web player, deciding the
 * mode once in onViewCreated from isWebConnected. Web mode registers a broadcast receiver and
 * sends commands through Common. Cast mode observes view model LiveData, sends commands through
 * mainViewModel and starts progressRunnable on the main handler. Both modes share the muted flag
 * and showVolumeView, whose overlay hides itself after three seconds. onDestroyView cancels the
 * hide job, removes the runnable, unregisters the receiver and drops the binding.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio

import app.analytics.Utils
import localserver.Common
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.utils.BannerAdHelper
import app.ui.binding.PlaybackAudioBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.dialog.DisconnectDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.listeners.PlaybackAudioArgs
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.isNetworkConnected
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import app.ui.showNoNetworkDialog
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel

class PlaybackAudioFragment : Fragment(), Toolbar.OnMenuItemClickListener {
    private var _binding: PlaybackAudioBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws, which is
     * why the delayed hide in showVolumeView goes through _binding instead.
     */
    val binding get() = _binding!!
    private val listViewModel: PhotoViewModel by sharedViewModel()
    val mainViewModel: MainViewModel by sharedViewModel()

    /** The main view model under the name ClickDispatcher reads. */
    val viewModel: MainViewModel get() = mainViewModel
    private val navArguments: PlaybackAudioArgs by navArgs()
    /**
     * Navigation argument used as the index into listViewModel.audios when the view is created.
     */
    private val startPosition by lazy { navArguments.position }
    /**
     * Owns its own Job, not tied to the view lifecycle, so onDestroyView cancels only volumeJob,
     * the one coroutine it launches.
     */
    private val volumeScope by lazy { CoroutineScope(Job()) }
    /** The Cast route's media client while connected; polled by progressRunnable. */
    @JvmField
    var castSession: RemoteMediaClient? = null
    private val webPlaybackReceiver by lazy { WebPlaybackReceiver(this) }
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Built lazily because requireContext needs the fragment to be attached; first touched in
     * onViewCreated in Cast mode.
     */
    private val progressRunnable: PlaybackProgressUpdater by lazy {
        val context = requireContext()
        val pauseIcon = ContextCompat.getDrawable(context, R.drawable.ic_media_pause_round)
        val playIcon = ContextCompat.getDrawable(context, R.drawable.ic_media_play_round)
        PlaybackProgressUpdater(this, playIcon, pauseIcon)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlaybackAudioBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending overlay hide before the binding is released.
        volumeJob?.cancel()
        try {
            mainHandler.removeCallbacks(progressRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // In Cast mode the receiver was never registered, and Android then throws
            // IllegalArgumentException, which this catch absorbs.
            requireContext().unregisterReceiver(webPlaybackReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setNavigationClickListener {
            requireActivity().finish()
        }

        addBackPressedCallback {
            requireActivity().finish()
        }

        binding.toolbar.setOnMenuItemClickListener(this)
        // Anchors the level bar at its top edge so scaleY in showVolumeView shrinks it towards the
        // top.
        binding.progressView.pivotY = 0F
        mainViewModel.mediaItem.observe(viewLifecycleOwner) {
            binding.tvTitleAudio.text = it?.title
        }

        mainViewModel.isConnected.observe(viewLifecycleOwner) {
            // The overlay covers the seekbar whenever isConnected is false or not yet set; the
            // empty click listener below consumes its touches.
            binding.viewDisableSeekbar.isVisible = it != true
        }

        binding.buttonPrevious.setOnClickListener {
            playAdjacent(-1)
        }

        binding.buttonNext.setOnClickListener {
            playAdjacent(+1)
        }

        mainViewModel.mediaItem.observe(viewLifecycleOwner) { item ->
            binding.tvTitleAudio.text = item?.title.orEmpty()
        }

        binding.viewDisableSeekbar.setOnClickListener { }
        // Read once, so a later change of isWebConnected does not switch this screen to the other
        // mode.
        val isWebPlayer = mainViewModel.isWebConnected.value == true
        if (isWebPlayer) {
            // The web player reports its state through these broadcasts
            requireContext().apply {
                val localIntentFilter = IntentFilter().apply {
                    this.addAction("ACTION_WEB_PAUSE")
                    this.addAction("ACTION_TIME_UPDATE")
                    this.addAction("ACTION_WEB_PLAY")
                    this.addAction("ACTION_WEB_END")
                    this.addAction("ACTION_WEB_LOADED")
                    this.addAction("ACTION_WEB_VOLUME_CHANGE")
                }
                this.registerReceiver(webPlaybackReceiver, localIntentFilter)
            }
            binding.buttonPause.setOnClickListener {
                // Passes the last known state held in isWebPlaying, which decides whether the web
                // player is told to pause or play.
                Common.toggleWebPlayback(isWebPlaying)
            }
            binding.buttonMinus.setOnClickListener {
                Common.changeWebVolume(-0.1)
            }
            binding.buttonPlus.setOnClickListener {
                Common.changeWebVolume(0.1)
            }
            binding.buttonMute.setOnClickListener {
                // Mute is tracked only in this field and flipped on each press; the player's own
                // mute state is not read back.
                muted = !muted
                Common.setWebMuted(muted)
            }
        } else {
            // Cleared to null when there is no session, which the progress runnable sees on its
            // next poll.
            mainViewModel.castSession.observe(viewLifecycleOwner) { castSession = it?.remoteMediaClient }
            mainViewModel.playerState.observe(viewLifecycleOwner) { playing ->
                binding.buttonPause.setImageResource(
                    if (playing == true) R.drawable.ic_media_pause_round
                    else R.drawable.ic_media_play_round
                )
            }

            binding.buttonPause.setOnClickListener {
                mainViewModel.togglePlayback()
            }
            binding.buttonMinus.setOnClickListener {
                mainViewModel.changeVolume(-0.1)
            }
            binding.buttonPlus.setOnClickListener {
                mainViewModel.changeVolume(0.1)
            }
            binding.buttonMute.setOnClickListener {
                muted = !muted
                mainViewModel.setMuted(muted)
            }
            // Posted only in Cast mode; web mode gets its progress from the broadcasts instead.
            mainHandler.post(progressRunnable)
        }

        Utils.getInstance().logEvent(requireContext(), "osv_playback_audio_fragment", null)
        val index = startPosition
        // A missing list skips selection, but a position past the end of a loaded list makes get
        // throw.
        val audio = listViewModel.audios.value?.get(index)
        if (audio != null) {
            mainViewModel.selectMedia(audio)
        }
        activity?.let {
            BannerAdHelper.loadBanner(it, binding.banner, "banner_detail")
        }
    }



    private var volumeJob: Job? = null
    var muted = false
    var isWebPlaying = false

    fun showVolumeView(percentOffset: Int, volumeLevel: Double) {
        binding.viewVolume.isVisible = true
        binding.imageSpeaker.setImageResource(
            if (muted) R.drawable.ic_speaker_mute else R.drawable.ic_speaker
        )

        // Rounds to the nearest whole percent by looking at the third decimal: 0.457 gives 45, 457
        // % 10 is 7, so 46; an offset of +10 then gives 56, clamped to 0..100.
        var newValue = (volumeLevel * 100).toInt()
        if (volumeLevel * 1000 % 10 >= 5) {
            newValue += 1
        }
        newValue = (newValue / 100.0 * 100).toInt()

        newValue += percentOffset
        newValue = newValue.coerceAtMost(100)
        newValue = newValue.coerceAtLeast(0)

        binding.tvVolume.text = newValue.toString()
        // The bar scales by the raw level, not by the offset-adjusted number shown in tvVolume.
        binding.progressView.animate().scaleY(volumeLevel.toFloat()).start()

        // Cancelling the earlier job restarts the three-second timer on every call, so the overlay
        // stays while the user keeps pressing.
        if (volumeJob?.isActive == true) {
            volumeJob?.cancel()
        }

        volumeJob = volumeScope.launch(Dispatchers.Main) {
            delay(3000)
            _binding?.viewVolume?.isVisible = false
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.buttonCast -> {
                // When connected, offers to disconnect, naming the selected route or, when none is
                // selected, the local server URL on port 5004; otherwise it checks the network
                // before opening the connect screen.
                if (mainViewModel.isConnected.value == true) {
                    val device = mainViewModel.selectedRoute.value?.name
                        ?: ("http://" + Common.getAddressServer() + ":5004/")
                    DisconnectDialog().apply {
                        arguments = Bundle().apply {
                            putString("EXTRA_DEVICE_NAME", device)
                        }
                    }.show(childFragmentManager, "DialogDisconnectFragment")
                } else {
                    // With no activity the click is still reported as handled.
                    val context = activity ?: return true
                    if (!isNetworkConnected(context)) {
                        showNoNetworkDialog(null)
                        return true
                    }
                    navigateSafely(R.id.connectFragment, null)
                }
            }
        }
        // Every menu item is reported as handled, including ids other than buttonCast.
        return true
    }

    fun playAdjacent(direction: Int) {
        val audios = listViewModel.audios.value ?: return
        val current = mainViewModel.mediaItem.value
        // Wraps at both ends: with 5 items, +1 from index 4 gives 5 and becomes 0, and -1 from
        // index 0 gives -1 and becomes 4. An item not in the list has indexOf -1, so +1 goes to 0
        // and -1 gives -2, which wraps to the last item.
        var index = audios.indexOf(current) + direction

        if (index >= audios.size) index = 0
        else if (index < 0) index = audios.size - 1

        mainViewModel.selectMedia(audios[index])
    }

    /** showVolumeView under the name ClickDispatcher calls. */
    fun updateVolume(percentOffset: Int, volumeLevel: Double) = showVolumeView(percentOffset, volumeLevel)

    companion object {
        const val INITIAL_POSITION = 0
    }
}
