/*
 * Mirror of the volume-down file: each session in LocalServer.activeSessions gets the same text
 * frame in turn, and a send that throws leaves the remaining sessions without it.
 */
package app.listvideo

import localserver.LocalServer
import io.ktor.http.cio.websocket.send
import kotlinx.coroutines.CoroutineScope

// Sends a volume-up command to every connected web session
suspend fun volumeUpCommandCoroutine() {
    LocalServer.activeSessions.forEach {
        val session = it.session

        // Same payload as volumeDownCommandCoroutine except command 12; volume is always 1.
        session.send("{\"command\":12,\"type\":1,\"volume\":1}")
    }
}

/** The launchable form of volumeUpCommandCoroutine, as the click listeners start it. */
class VolumeUpCommandCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = volumeUpCommandCoroutine()
}
