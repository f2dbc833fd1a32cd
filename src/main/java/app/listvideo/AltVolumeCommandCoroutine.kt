package app.listvideo

import localserver.LocalServer
import io.ktor.http.cio.websocket.send
import kotlinx.coroutines.CoroutineScope

// Sends a volume command to every connected web session
suspend fun altVolumeCommandCoroutine() {
    LocalServer.activeSessions.forEach {
        val session = it.session

        // Same payload as volumeCommandCoroutine except command 12; volume is always 1.
        session.send("{\"command\":12,\"type\":1,\"volume\":1}")
    }
}

/** The launchable form of altVolumeCommandCoroutine, as the click listeners start it. */
class AltVolumeCommandCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = altVolumeCommandCoroutine()
}
