/*
 * Hosts the app's navigation and sends a chosen media item to whichever receiver is connected.
 * onCreate ties the shared viewModel's purchase, connection and instruction-screen LiveData to
 * PurchaseObserver and connectionChanged, and starts a countdown that ticks once per second.
 * onMediaItemAvailable builds a URL for the item. It then loads the item through the Cast
 * session's remote media client when a MediaRouter route is selected, hands it to a cast coroutine
 * on the IO dispatcher when the web receiver is connected, or shows a toast otherwise. After that
 * it may open the remove-ads screen, at most once while showIapAfterCast stays false. onDestroy
 * releases the route and stops the local server.
 */
package com.pellavik.screencast.screenmirroring.chromecast

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.media.MediaRouter
import androidx.navigation.findNavController
import app.analytics.Utils as AnalyticsLogger
import app.cast.CastAudioCoroutine
import app.cast.CastImageCoroutine
import app.cast.CastVideoCoroutine
import app.cast.CastActivityBase
import app.cast.NoOpClickListener
import app.cast.connectionChanged
import app.cast.PurchaseObserver
import app.billing.PremiumViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.config.RemoteConfig
import app.media.AudioItem
import app.media.VideoItem
import app.ui.binding.ActivityMainBinding
import app.ui.removeads.RemoveAdsFragmentArgs
import app.utils.FlashSaleState
import app.utils.MediaUrlBuilder
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localserver.LocalServer

/**
 * viewModel, currentSession, mediaRouter, castContext and sessionListener all come from
 * CastActivityBase.
 */
class MainActivity : CastActivityBase() {

    /**
     * Built on first access with this activity as its context, so the stopServers calls in
     * onDestroy may be what first creates it.
     */
    val localServer: LocalServer by lazy {
        LocalServer(this@MainActivity)
    }

    /**
     * Null before onCreate assigns it and after onDestroy clears it, so the binding!! uses are
     * valid only between those two points.
     */
    private var binding: ActivityMainBinding? = null

    private val premiumViewModel by viewModel<PremiumViewModel>()

    companion object {
        // This is a process-wide flag that Java sees as a static field. It starts true and is
        // cleared after the remove-ads screen is shown, so later casts in the same process skip
        // that screen unless something sets the flag again.
        @JvmField
        var showIapAfterCast = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before the observers and the click listener so that binding!! below is
        // non-null; the view is attached only at the end of onCreate.
        binding = ActivityMainBinding.inflate(layoutInflater)

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.isAppearanceLightStatusBars = true
        window?.statusBarColor = (ContextCompat.getColor(this, R.color.white))

        viewModel.purchaseState.observe(
            this,
            PurchaseObserver(this, 0)
        )
        // The purchase state follows the store's answer for the premium products.
        premiumViewModel.isPremium().observe(this) { viewModel.purchaseState.value = it }
        // Giving the loading overlay a click listener makes it consume taps, so views underneath
        // do not receive them while it is shown.
        binding!!.viewLoading.setOnClickListener(NoOpClickListener.INSTANCE)
        // The local server runs while a TV is connected, and while the web-cast screen waits for one.
        viewModel.isConnected.observe(this) { connectionChanged(it, this) }
        // Only a true value acts here; leaving the instruction screen never calls
        // connectionChanged(false), so stopping is left to the isConnected observer.
        viewModel.isInstructionScreen.observe(this) { if (it) connectionChanged(true, this) }

        // Decrements the countdown once per second for 48 hours, while this activity lives (a
        // recreated one starts its own)
        lifecycleScope.launch(Dispatchers.Main) {
            repeat(172800) {
                // The safe call leaves a null countdown null, and nothing clamps the value at
                // zero.
                viewModel.countdown.value = viewModel.countdown.value?.minus(1)
                delay(1000L)
            }
        }

        setContentView(binding!!.root)
    }

    /**
     * Picks the path by item type first (VideoItem, AudioItem, anything else treated as a photo),
     * then by receiver. A selected Cast route is checked before the web receiver, so when both are
     * present only the Cast session gets the item.
     */
    override fun onMediaItemAvailable(mediaItem: MediaItem) {
        if (mediaItem is VideoItem) {
            // Video and audio pass true and photos pass false; what that flag changes is decided
            // inside MediaUrlBuilder.
            val mPath = MediaUrlBuilder.buildUrl(mediaItem.path, true)
            if (viewModel.selectedRoute.value != null) {
                AnalyticsLogger.logEvent(this, "event_cast_video", mapOf("type" to "router"))

                val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
                metaData.putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.cast_by_text, getString(R.string.app_name)))
                metaData.putString(MediaMetadata.KEY_TITLE, mediaItem.title)

                // STREAM_TYPE_BUFFERED together with the item's duration describes a finished file
                // of known length rather than a live stream.
                val mediaInfo = MediaInfo.Builder(mPath)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("video/*")
                    .setMetadata(metaData)
                    .setStreamDuration(mediaItem.duration)
                    .build()

                val mediaLoadRequestData = MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo)
                    .setAutoplay(true)
                    .build()
                // If the session or its remote media client is null, nothing is loaded, although
                // the analytics event above has already been logged.
                currentSession?.remoteMediaClient?.load(mediaLoadRequestData)
            } else if (viewModel.isWebConnected.value == true) {
                AnalyticsLogger.logEvent(this, "event_cast_video", mapOf("type" to "web"))

                // A fresh CoroutineScope is created for each cast, so the job is not tied to this
                // activity's lifecycle and keeps running after the activity is destroyed.
                CoroutineScope(Dispatchers.IO).launch(block = CastVideoCoroutine(mPath))
            } else {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.no_device_is_connected_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // This is set even when no device was connected and only the toast was shown.
            FlashSaleState.hasCastMedia = true
        } else if (mediaItem is AudioItem) {
            val mPath = MediaUrlBuilder.buildUrl(mediaItem.path, true)
            // Logged before the receiver check with no parameters, so a web cast also logs a
            // second audio event, the one typed "web".
            AnalyticsLogger.logEvent(this, "event_cast_audio", null)
            if (viewModel.selectedRoute.value != null) {
                // Unlike the video branch, the request is built only when a remote media client
                // exists.
                currentSession?.remoteMediaClient?.let { remoteMediaClient ->
                    val mediaInfoBuilder = MediaInfo.Builder(mPath)
                        .setStreamType(MediaInfo.STREAM_TYPE_NONE)
                        .setContentType("audio/*")
                        .setStreamDuration(mediaItem.duration)
                    val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
                    metaData.putString(MediaMetadata.KEY_ARTIST, mediaItem.artist)
                    metaData.putString(MediaMetadata.KEY_TITLE, mediaItem.title)
                    metaData.putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.cast_by_text, getString(R.string.app_name)))
                    mediaInfoBuilder.setMetadata(metaData)

                    val mediaLoadRequestData = MediaLoadRequestData.Builder()
                        .setMediaInfo(mediaInfoBuilder.build())
                        .setAutoplay(true)
                        .build()
                    remoteMediaClient.load(mediaLoadRequestData)
                }
            } else if (viewModel.isWebConnected.value == true) {
                AnalyticsLogger.logEvent(this, "event_cast_audio", mapOf("type" to "web"))
                CoroutineScope(Dispatchers.IO).launch(block = CastAudioCoroutine(mPath))
            } else {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.no_device_is_connected_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // A false flag here, unlike the true used for video and audio.
            val mPath = MediaUrlBuilder.buildUrl(mediaItem.path, false)
            if (viewModel.selectedRoute.value != null) {
                AnalyticsLogger.logEvent(this, "event_cast_photo", mapOf("type" to "router"))

                currentSession?.remoteMediaClient?.let { remoteMediaClient ->
                    val mediaInfoBuilder = MediaInfo.Builder(mPath)
                        .setStreamType(MediaInfo.STREAM_TYPE_NONE)
                        .setContentType("image/*")

                    val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO)
                    metaData.putString(MediaMetadata.KEY_TITLE, mediaItem.title)
                    metaData.putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.cast_by_text, getString(R.string.app_name)))
                    mediaInfoBuilder.setMetadata(metaData)

                    val mediaLoadRequestData = MediaLoadRequestData.Builder()
                        .setMediaInfo(mediaInfoBuilder.build())
                        .setAutoplay(true)
                        .build()
                    remoteMediaClient.load(mediaLoadRequestData)
                }
            } else if (viewModel.isWebConnected.value == true) {
                AnalyticsLogger.logEvent(this, "event_cast_photo", mapOf("type" to "web"))
                // The photo coroutine receives the item itself as well as its URL.
                CoroutineScope(Dispatchers.IO).launch(block = CastImageCoroutine(mediaItem, mPath))
            } else {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.no_device_is_connected_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Only the video and photo branches set this flag; audio casts leave it unchanged.
            FlashSaleState.hasCastMedia = true
        }

        // Runs after every branch, including the no-device toast. For example, on a first cast
        // where the remote value is null (treated as true) and PREF_IS_PREMIUM_ACCOUNT is false,
        // removeAdsFragment opens and the flag is cleared. For a premium account the flag stays
        // true, so the check repeats on every cast.
        if (showIapAfterCast) {
            // Elvis binds tighter than &&, so this reads as (config value, or true when null) and
            // not premium.
            if (RemoteConfig().getBoolean("key_config_is_show_iap_after_cast")
                    ?: true && getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).getBoolean(
                    "PREF_IS_PREMIUM_ACCOUNT", false
                ).not()
            ) {
                // The nav controller is looked up through navHostFragment, which must be present
                // in the layout set in onCreate.
                findNavController(R.id.navHostFragment)
                    .navigate(R.id.removeAdsFragment, RemoveAdsFragmentArgs(isShowAfterCast = true).toBundle())
                showIapAfterCast = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unselecting with UNSELECT_REASON_DISCONNECTED ends the Cast route, and any exception
        // from stopping the server is printed rather than thrown out of onDestroy.
        if (mediaRouter?.selectedRoute != null) {
            mediaRouter?.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
            try {
                localServer.stopServers()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Checked separately from the route case, so when both a route and the web receiver are
        // active, stopServers runs twice.
        if (viewModel.isWebConnected.value == true) {
           try {
               localServer.stopServers()
           } catch (e: Exception) {
               e.printStackTrace()
           }
        }
        // Dropping the binding lets the view hierarchy be collected once this activity is gone.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Session callbacks stop whenever the activity leaves the foreground.
        castContext?.sessionManager?.removeSessionManagerListener(sessionListener)
    }
}
