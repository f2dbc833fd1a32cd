/*
 * Keeps connection, session, playback and sale state in LiveData that the activity and its screens
 * observe. The setters write through value, so they must run on the main thread. isConnected is
 * derived from the two connection flags and is not written by the methods here. Playback, volume
 * and mute go through the current Cast session and do nothing while none is set.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.mediarouter.media.MediaRouter
import app.ui.SingleEventLiveData
import com.google.android.gms.cast.framework.CastSession
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem

/**
 * State the activity and its screens share: the TV the app casts to (a Cast route or a TV browser
 * linked over the web socket) and the media item being cast.
 */
class MainViewModel : ViewModel() {

    /** The item being cast; the host activity sends each one set here to the TV. */
    @JvmField
    val mediaItem = MutableLiveData<MediaItem?>()

    /** The Cast route the app is connected to, or null. */
    @JvmField
    val selectedRoute = MutableLiveData<MediaRouter.RouteInfo?>()

    /**
     * setRouteTarget keeps this equal to route != null.
     */
    @JvmField
    val isConnectedMediaRouter = MutableLiveData(false)

    /** True while a TV browser is linked to the local server's web socket. */
    @JvmField
    val isWebConnected = MutableLiveData(false)

    /** True while either a Cast route or a TV browser is connected. */
    @JvmField
    val isConnected = MediatorLiveData<Boolean>().apply {
        value = false
        // Each source recomputes the OR with the other flag's current value: router true and web
        // false still gives true, and the result drops to false only when both are false.
        addSource(isConnectedMediaRouter) { value = it == true || isWebConnected.value == true }
        addSource(isWebConnected) { value = it == true || isConnectedMediaRouter.value == true }
    }

    /** True while the web-cast instruction screen waits for the TV page; the local server must run. */
    @JvmField
    val isInstructionScreen = MutableLiveData(false)

    /**
     * Null means no Cast session, and then the playback methods below return without effect.
     */
    @JvmField
    val castSession = MutableLiveData<CastSession?>()

    /** Asks the host activity to cast the current item again. */
    @JvmField
    val castRequest = MutableLiveData<Unit>()

    /** One event per connection made, for the screen that asked for it. */
    @JvmField
    val uiState = SingleEventLiveData<Any>()

    @JvmField
    val purchaseState = MutableLiveData<Boolean>()

    /** True while the browser cast screen waits for its media to be served. */
    @JvmField
    val isLoading = MutableLiveData(false)

    /** Seconds left of the flash sale. */
    @JvmField
    val countdown = MutableLiveData<Long?>()

    /**
     * A null route clears the selection and the router flag but posts no uiState event; only a
     * real route is sent as an event.
     */
    fun setRouteTarget(route: MediaRouter.RouteInfo?) {
        selectedRoute.value = route
        isConnectedMediaRouter.value = route != null
        if (route != null) {
            uiState.setValue(route)
        }
    }

    fun setCastSessionData(session: CastSession?) {
        castSession.value = session
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    fun setInstructionScreen(value: Boolean) {
        isInstructionScreen.value = value
    }

    fun selectMedia(item: MediaItem) {
        mediaItem.value = item
    }

    // Playback
    /** True while the TV plays the cast media, false once paused (Cast route). */
    @JvmField
    val playerState = MutableLiveData<Boolean>()

    /** Pauses the media playing on the Cast route, or plays it when paused. */
    fun togglePlayback() {
        // Returns silently when there is no session or the session has no remote media client.
        val client = castSession.value?.remoteMediaClient ?: return
        if (client.isPlaying) client.pause() else client.play()
        // The playing state is read back from the client after the call rather than assumed.
        playerState.value = client.isPlaying
    }

    /** Moves the TV volume by delta (a fraction of the full range), kept within 0..1. */
    fun changeVolume(delta: Double) {
        val session = castSession.value ?: return
        // Clamped to 0..1: a volume of 0.9 with a delta of 0.2 sets 1.0, and 0.1 with -0.3 sets
        // 0.0.
        session.volume = (session.volume + delta).coerceIn(0.0, 1.0)
    }

    fun setMuted(muted: Boolean) {
        castSession.value?.setMute(muted)
    }
}
