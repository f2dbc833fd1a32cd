package app.cast.launcher

import app.media.VideoItem
import kotlinx.coroutines.CoroutineScope
import localserver.LocalServer
import kotlin.coroutines.Continuation
import socket.SocketSender

suspend fun castVideo(videoItem: VideoItem) {
    // Same command 9 message as castAudio, differing only in type 1.
    for (sessionTracker in LocalServer.activeSessions) {
        SocketSender.send(
            sessionTracker.session, "{" +
                    "\"command\":9" +
                    ",\"type\":1" +
                    ",\"url\":\"${videoItem.path}\"" +
                    "}"
        )
    }
}

/**
 * The block CastBrowserActivity launches on the IO dispatcher to cast a web page's video to the TV
 * page. The caller's completion argument is not used: launch runs the block in its own coroutine.
 */
class CastVideoCoroutine(private val videoItem: VideoItem, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        castVideo(videoItem)
    }
}
