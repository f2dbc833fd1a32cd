package app.listvideo

import localserver.LocalServer
import io.ktor.http.cio.websocket.send
import kotlinx.coroutines.CoroutineScope

// Sends a volume command to every connected web session
suspend fun volumeCommandCoroutine() {
    LocalServer.activeSessions.forEach {
        val session = it.session

        // Differs from altVolumeCommandCoroutine only in command 13; volume is always 1.
        session.send("{\"command\":13,\"type\":1,\"volume\":1}")
    }
}

/** The launchable form of volumeCommandCoroutine, as the click listeners start it. */
class VolumeCommandCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = volumeCommandCoroutine()
}
