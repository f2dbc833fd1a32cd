package app.cast.launcher

import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import localserver.LocalServer
import socket.SocketSender

suspend fun castAudio(mediaItem: MediaItem) {
    // Sends the same command to every active session; with no sessions nothing is sent.
    for (sessionTracker in LocalServer.activeSessions) {
        SocketSender.send(
            sessionTracker.session, "{" +
                    "\"command\":9" +
                    ",\"type\":2" +
                    ",\"url\":\"${mediaItem.path}\"" +
                    "}"
        )
    }
}

/**
 * The block CastBrowserActivity launches on the IO dispatcher to cast a web page's audio to the TV
 * page. The caller's completion argument is not used: launch runs the block in its own coroutine.
 */
class CastAudioCoroutine(private val mediaItem: MediaItem, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        castAudio(mediaItem)
    }
}
