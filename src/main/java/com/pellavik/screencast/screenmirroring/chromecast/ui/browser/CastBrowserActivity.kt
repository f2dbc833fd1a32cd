/*
 * A browser casting screen that sends each media item picked in it to the TV. It prefers the Cast
 * route: when the shared view model holds a selected route, it builds MediaInfo with metadata and
 * loads it on the current session's remote media client. Otherwise, if the web connection is live,
 * it launches a cast coroutine on the IO dispatcher; if not, it shows a toast. onCreate copies any
 * existing route and session into the view model before inflating the layout and observing the
 * web, instruction-screen and loading state.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.browser

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.analytics.Utils
import app.cast.CastActivityBase
import app.cast.launcher.CastAudioCoroutine
import app.cast.launcher.CastImageCoroutine
import app.cast.launcher.CastVideoCoroutine
import app.cast.launcher.WebStateObserver
import app.cast.launcher.hideLoading
import app.cast.launcher.setLocalServerRunning
import app.media.AudioItem
import app.media.VideoItem
import app.utils.FlashSaleState
import app.util2.ActivityCastBrowserBinding

import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import localserver.LocalServer

class CastBrowserActivity : CastActivityBase() {


    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCastBrowserBinding
    /**
     * Created only on first access, and bound to this activity.
     */
    val localServer: LocalServer by lazy { LocalServer(this) }

    /**
     * The item's type picks the branch: VideoItem, AudioItem, and anything else is treated as a
     * photo. Only the video and photo branches set FlashSaleState.hasCastAttempt.
     */
    override fun onMediaItemAvailable(mediaItem: MediaItem) {

        if (mediaItem is VideoItem) {
            // The route comes from the view model, but the load goes through currentSession; if
            // the session or its client is null, the safe calls skip the load with no toast.
            if (viewModel.selectedRoute.value != null) {
                Utils.logEvent(this, "event_cast_video_from_browser", mapOf("type" to "route"))

                // Device connected
                val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                    putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.cast_by_text, getString(R.string.app_name)))
                    putString(MediaMetadata.KEY_TITLE, mediaItem.title)
                }

                // The item's path is used as the content URL unchanged, so the receiver must be
                // able to reach it directly.
                val mediaInfoBuilder = MediaInfo.Builder(mediaItem.path)
                mediaInfoBuilder.apply {
                    setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    setContentType("video/mp4")
                    setMetadata(mediaMetadata)
                }
                val playOptions: MediaLoadRequestData = MediaLoadRequestData.Builder().apply {
                    setMediaInfo(mediaInfoBuilder.build())
                    setAutoplay(true)
                }.build()
                currentSession?.remoteMediaClient?.load(playOptions)
            } else {
                if (viewModel.isWebConnected.value == true) {
                    Utils.logEvent(this, "event_cast_video_from_browser", mapOf("type" to "web"))
                    // This scope is not tied to the activity's lifecycle, so the cast coroutine
                    // keeps running after the screen is destroyed.
                    CoroutineScope(Dispatchers.IO).launch(block = CastVideoCoroutine(mediaItem, null))
                } else {
                    Toast.makeText(this@CastBrowserActivity, getString(R.string.no_device_is_connected_text), Toast.LENGTH_SHORT).show()
                }
            }
            // This is set after every video branch, including the toast case, so any video cast
            // tap counts as an attempt.
            FlashSaleState.hasCastAttempt = true

        } else if (mediaItem is AudioItem) {
            if (viewModel.selectedRoute.value != null) {
                Utils.logEvent(this, "event_cast_audio_from_browser", mapOf("type" to "route"))

                // Device connected
                currentSession?.remoteMediaClient?.let {
                    // Here mediaItem is smart-cast to AudioItem, which makes its duration and
                    // artist available.
                    it.load(MediaLoadRequestData.Builder().setMediaInfo(MediaInfo.Builder(mediaItem.path).apply {
                        setStreamType(MediaInfo.STREAM_TYPE_NONE)
                        setContentType("audio/*")
                        // The Cast API reads the stream duration in milliseconds.
                        setStreamDuration(mediaItem.duration)
                        setMetadata(MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
                            putString(MediaMetadata.KEY_ARTIST, mediaItem.artist)
                            putString(MediaMetadata.KEY_TITLE, mediaItem.title)
                            putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.cast_by_text, getString(R.string.app_name)))
                        })
                    }.build()).setAutoplay(true).build())
                }
            } else {
                if (viewModel.isWebConnected.value == true) {
                    Utils.logEvent(this, "event_cast_audio_from_browser", mapOf("type" to "web"))
                    CoroutineScope(Dispatchers.IO).launch(block = CastAudioCoroutine(mediaItem, null))
                } else {
                    Toast.makeText(this@CastBrowserActivity, getString(R.string.no_device_is_connected_text), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            if (viewModel.selectedRoute.value != null) {
                Utils.logEvent(this, "event_cast_photo_from_browser", mapOf("type" to "route"))

                // Device connected
                currentSession?.remoteMediaClient?.let {
                    it.load(MediaLoadRequestData.Builder().setMediaInfo(MediaInfo.Builder(mediaItem.path.replace("https", "http")).apply {
                        setStreamType(MediaInfo.STREAM_TYPE_NONE)
                        setContentType("image/*")
                        setMetadata(MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO).apply {
                            putString(MediaMetadata.KEY_TITLE, mediaItem.title)
                            putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.cast_by_text, getString(R.string.app_name)))
                        })
                    }.build()).setAutoplay(true).build())
                }
            } else {
                if (viewModel.isWebConnected.value == true) {
                    Utils.logEvent(this, "event_cast_photo_from_browser", mapOf("type" to "web"))
                    CoroutineScope(Dispatchers.IO).launch(block = CastImageCoroutine(this, mediaItem, null))
                } else {
                    Toast.makeText(this@CastBrowserActivity, getString(R.string.no_device_is_connected_text), Toast.LENGTH_SHORT).show()
                }
            }
            // This is set even when no device is connected and only the toast is shown.
            FlashSaleState.hasCastAttempt = true

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A TV connected before this screen opened: its screens and casts know it from the start.
        mediaRouter?.selectedRoute?.takeIf { !it.isDefault }?.let { viewModel.setRouteTarget(it) }
        // The session may be null when none is active; the view model receives the same value.
        currentSession = castContext?.sessionManager?.currentCastSession
        viewModel.setCastSessionData(currentSession)

        binding = run {
            val inflate = layoutInflater.inflate(R.layout.activity_cast_browser, null, false)
            // i keeps the viewLoading ID so the exception can name the missing view.
            var i = R.id.viewLoading
            val viewLoading: RelativeLayout? = inflate.findViewById(R.id.viewLoading)
            if (viewLoading != null) {
                ActivityCastBrowserBinding(inflate as ConstraintLayout, viewLoading)
            } else {
                val resourceName = inflate.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        setContentView(binding.root)

        // The observer receives this activity and reacts to each change in the web connection
        // state.
        viewModel.isWebConnected.observe(this, WebStateObserver(this))
        // The local server also runs while the web-cast screen waits for the TV's browser, as in
        // MainActivity.
        viewModel.isInstructionScreen.observe(this) { if (it) setLocalServerRunning(true, this) }
        // EmptyFragment asks for the loading view while the local server runs; it hides itself
        // after 1.5 s.
        viewModel.isLoading.observe(this) { loading ->
            if (loading == true) {
                // hideLoading runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before the delay ends.
                binding.viewLoading.visibility = View.VISIBLE
                lifecycleScope.launch { hideLoading(this@CastBrowserActivity) }
            }
        }
    }
}
