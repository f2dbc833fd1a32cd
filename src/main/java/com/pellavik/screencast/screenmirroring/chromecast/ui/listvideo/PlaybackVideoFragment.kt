/*
 * Shows the playback screen for one video from the shared list and drives it on one of two kinds
 * of receiver. onViewCreated picks the route from isWebConnected. On the browser route, a
 * broadcast receiver takes status updates and the buttons get the browser listeners. On the Cast
 * route, the fragment observes player state and the cast session, and progressUpdater runs on the
 * main handler. The item at the navigation index is then passed to mainViewModel.selectMedia, and
 * onDestroyView undoes the setup.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

import app.ui.tabs.FragmentActionListener as MuteClickListener
import ads.showAd
import app.analytics.Utils
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.history.DialogClickListener as NextClickListener
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.connect.DialogActionClickListener
import app.dialog.DisconnectDialog
import app.connect.PlaybackControlClickListener
import app.connect.DialogActionClickListener as MinusClickListener
import app.connect.PlaybackControlClickListener as PauseClickListener
import app.ui.binding.PlaybackVideoBinding
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import app.shortcut.ui.DialogClickListener as PreviousClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.listeners.VolumeUpClickListener
import app.ui.listeners.PlaybackStateObserver
import app.ui.listeners.VolumeDownClickListener
import localserver.NetworkUtils
import fragment.observers.CastIconObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.listvideo.PlaybackVideoFragmentArgs
import playback.PlayerStateObserver
import playback.SelectedItemObserver
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel

class PlaybackVideoFragment : Fragment(), Toolbar.OnMenuItemClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` reads in onViewCreated and
     * showVolumeView hold only while the view exists.
     */
    @JvmField
    var binding: PlaybackVideoBinding? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the selected media, connection
     * state and cast session are shared with other screens.
     */
    val mainViewModel: MainViewModel by sharedViewModel()
    private val listViewModel: PhotoViewModel by sharedViewModel()

    /** The main view model under the name FragmentActionListener reads. */
    val viewModel: MainViewModel get() = mainViewModel
    private val args: PlaybackVideoFragmentArgs by navArgs()

    /**
     * Read lazily from the navigation arguments and used once to pick the first item from
     * listViewModel.videos.
     */
    private val index by lazy { args.index }
    /**
     * Has a plain Job and no dispatcher, so the volume-hide coroutine names Dispatchers.Main
     * itself.
     */
    private val scope by lazy { CoroutineScope(Job()) }
    val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Created on first access and calls requireContext. On the browser route that first access is
     * the removeCallbacks call in onDestroyView, while the fragment is still attached.
     */
    private val progressUpdater by lazy {
        PlaybackProgressUpdater(
            this,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_media_play_round),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_media_pause_round)
        )
    }
    /**
     * Registered only on the browser route, but onDestroyView always unregisters it.
     */
    private val broadcastReceiver by lazy { PlaybackBroadcastReceiver(this) }

    /**
     * The pending job that hides the volume overlay; showVolumeView cancels and replaces it on
     * every call.
     */
    var volumeHideJob: Job? = null
    var isBound = false
    /**
     * showVolumeView reads this to choose the muted or normal speaker icon.
     */
    @JvmField
    var isMuted = false

    /** True while the TV browser plays, as its broadcasts report. */
    var isPlaying = false
    /** The Cast route's media client while connected; polled by progressUpdater. */
    @JvmField
    var castSession: RemoteMediaClient? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_playback_video, container, false)
        binding = PlaybackVideoBinding.bind(view)
        return view
    }

    /**
     * Stops the hide timer and the progress polling before the binding is cleared, so neither
     * touches a released view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        volumeHideJob?.cancel()
        try {
            handler.removeCallbacks(progressUpdater)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // On the Cast route the receiver was never registered, and Android's
            // unregisterReceiver throws IllegalArgumentException; the catch absorbs that.
            requireContext().unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setNavigationClickListener { findNavController().navigateUp() }
        addBackPressedCallback { findNavController().navigateUp() }
        binding!!.toolbar.setOnMenuItemClickListener(this)
        // With the pivot at the top edge, the scaleY animation in showVolumeView changes the bar's
        // height while its top stays in place.
        binding!!.progressView.pivotY = 0f

        // mediaItem has two observers on the view lifecycle: this one and the
        // PlaybackStateObserver below.
        mainViewModel.mediaItem.observe(viewLifecycleOwner, SelectedItemObserver(this))
        mainViewModel.isConnected.observe(viewLifecycleOwner, CastIconObserver(this, 1))

        binding!!.seekBar.setOnSeekBarChangeListener(this)
        binding!!.buttonNext.setOnClickListener(NextClickListener(this, 1))
        binding!!.buttonPrevious.setOnClickListener(PreviousClickListener(this, 1))
        mainViewModel.mediaItem.observe(viewLifecycleOwner, PlaybackStateObserver(this, 1))
        // An empty click listener makes the overlay clickable, so taps on it are consumed and
        // don't reach the seek bar beneath.
        binding!!.viewDisableSeekbar.setOnClickListener { }

        Utils.logEvent(requireContext(), "osv_playback_video", null)
        // Only an explicit true takes the browser route; false or a null value takes the Cast
        // route.
        if (mainViewModel.isWebConnected.value == true) {
            requireContext().registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction("ACTION_WEB_PAUSE")
                addAction("ACTION_TIME_UPDATE")
                addAction("ACTION_WEB_PLAY")
                addAction("ACTION_WEB_END")
                addAction("ACTION_WEB_LOADED")
                addAction("ACTION_WEB_VOLUME_CHANGE")
            })
            binding!!.buttonPause.setOnClickListener(PlaybackControlClickListener(this, 3))
            binding!!.buttonMinus.setOnClickListener(VolumeDownClickListener.VIDEO)
            binding!!.buttonPlus.setOnClickListener(VolumeUpClickListener.VIDEO)
            binding!!.buttonMute.setOnClickListener(DialogActionClickListener(this, 3))
        } else {
            mainViewModel.playerState.observe(viewLifecycleOwner, PlayerStateObserver(this))
            // Keeps the field in step with the session: null when there is no session or no remote
            // media client.
            mainViewModel.castSession.observe(viewLifecycleOwner) { castSession = it?.remoteMediaClient }
            binding!!.buttonPause.setOnClickListener(PauseClickListener(this, 3))
            binding!!.buttonMinus.setOnClickListener(MinusClickListener(this, 2))
            // Raises the volume by 0.01 and shows the session's current volume with one percent
            // added. For a volume of 0.45, num is 45, the remainder of 450.0 is 0, and the label
            // shows 46.
            binding!!.buttonPlus.setOnClickListener {
                mainViewModel.changeVolume(0.01)
                mainViewModel.castSession.value?.let { showVolumeView(1, it.volume) }
            }
            binding!!.buttonMute.setOnClickListener(MuteClickListener(this, 2))
            // Progress polling starts only on the Cast route, where castSession supplies the media
            // client.
            handler.post(progressUpdater)
        }

        // Runs after the observers are attached, so both mediaItem observers receive this item.
        val item = listViewModel.videos.value?.getOrNull(index)
        // If the index is beyond the list or the list is not loaded, nothing is selected and the
        // screen keeps whatever mediaItem already holds.
        if (item != null) mainViewModel.selectMedia(item)
        activity?.showAd(binding!!.banner, "banner_detail")
    }

    /**
     * Moves from the current item by offset. If the current item is not in the list, indexOf gives
     * -1, so offset 1 selects the first item and offset -1 wraps to the last. With 5 items, the
     * item at 4 and offset 1, the position 5 wraps to 0.
     */
    fun selectAdjacentItem(offset: Int) {
        val list = listViewModel.videos.value
        if (list != null) {
            var position = list.indexOf(mainViewModel.mediaItem.value) + offset
            // Wraps around at both ends of the list
            if (position >= list.size) {
                position = 0
            } else if (position < 0) {
                position = list.size - 1
            }
            mainViewModel.selectMedia(list[position])
        }
    }

    /**
     * Shows the volume overlay with a percentage label derived from a 0..1 fraction plus
     * percentOffset, then hides it 3 seconds after the last call.
     */
    fun showVolumeView(
        percentOffset: Int,
        volumeLevel: Double
    ) {
        binding!!.viewVolume.visibility = View.VISIBLE
        binding!!.imageSpeaker.setImageResource(
            if (isMuted) R.drawable.ic_speaker_mute else R.drawable.ic_speaker
        )
        // Rounds the fraction to a percentage and clamps the result to 0..100
        val num = (volumeLevel * 100).toInt()
        // Worked example: a fraction of 0.456 gives num 45, num1 456.0 and a remainder of 6, so
        // num2 rounds up to 46. With percentOffset 0 the label shows 46; the sum is clamped to
        // 0..100.
        val num1 = volumeLevel * 1000
        val num2 = if (num1 % 10 >= 5) num + 1 else num.toDouble().toInt()
        val num3 = (num2 / 100.0 * 100).toInt()
        val num4 = percentOffset + num3
        val num5 = if (num4 <= 100) num4 else 100
        val num6 = if (num5 < 0) 0 else num5
        binding!!.tvVolume.text = num6.toString()
        // The bar's scale uses the raw fraction, not the clamped label value.
        binding!!.progressView.animate().scaleY(volumeLevel.toFloat()).start()
        // Cancelling the old timer means repeated presses keep the overlay up until 3 seconds
        // after the last one.
        if (volumeHideJob?.isActive == true) {
            volumeHideJob?.cancel()
        }
        // Runs on Main because it changes view visibility; the safe call on binding skips the
        // change once the view is gone.
        volumeHideJob = scope.launch(Dispatchers.Main) {
            delay(3000)
            binding?.viewVolume?.visibility = View.GONE
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.buttonCast -> {
                if (mainViewModel.isConnected.value == true) {
                    // With no route name, the dialog shows the local server address on port 5004
                    // instead.
                    val deviceName = mainViewModel.selectedRoute.value?.name
                        ?: ("http://${NetworkUtils.getLocalIpAddress()}:5004/")
                    DisconnectDialog().apply {
                        arguments = Bundle().apply {
                            putString("EXTRA_DEVICE_NAME", deviceName)
                        }
                        show(childFragmentManager, "DialogDisconnectFragment")
                    }
                } else {
                    // When not connected, the cast button opens the connect screen.
                    navigateSafely(R.id.connectFragment, null)
                }
            }
        }
        // Reports every menu click as handled, including ids other than buttonCast.
        return true
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /** The same steps under the names the shared click listeners call. */
    fun changeVideo(offset: Int) = selectAdjacentItem(offset)

    fun playVideo(offset: Int) = selectAdjacentItem(offset)

    /**
     * Forwards unchanged to showVolumeView.
     */
    fun updateVolume(percentOffset: Int, volumeLevel: Double) = showVolumeView(percentOffset, volumeLevel)

    companion object {
        const val DEFAULT_INDEX = 0

        // Read by the shared listener classes.
        const val DEFAULT_INT = 0
        const val INITIAL_POSITION = 0
        const val defaultValue = 0
    }
}
