package app.cast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import localserver.LocalServer
import socket.SocketSender

/**
 * Sends command 9, type 2, to every active session; none sends nothing.
 */
suspend fun castAudio(url: String) = coroutineScope {

    LocalServer.activeSessions.forEach {
        SocketSender.send(
            it.session,
            "{\"command\":9,\"type\":2,\"url\":\"${url}\"}"
        )
    }
}

/**
 * The block MainActivity launches on the IO dispatcher to cast an audio URL to the TV page.
 */
class CastAudioCoroutine(private val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        castAudio(url)
    }
}
