/*
 * Sends a JSON text frame over each socket in LocalServer.activeSessions, one after another. send
 * suspends, so the sessions are reached in order, and an exception stops the loop for the sessions
 * left.
 */
package app.listvideo

import localserver.LocalServer
import io.ktor.http.cio.websocket.send
import kotlinx.coroutines.CoroutineScope

// Sends a volume-down command to every connected web session
suspend fun volumeDownCommandCoroutine() {
    LocalServer.activeSessions.forEach {
        val session = it.session

        // Differs from volumeUpCommandCoroutine only in command 13; volume is always 1.
        session.send("{\"command\":13,\"type\":1,\"volume\":1}")
    }
}

/** The launchable form of volumeDownCommandCoroutine, as the click listeners start it. */
class VolumeDownCommandCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = volumeDownCommandCoroutine()
}
