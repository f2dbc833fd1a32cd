package app.listvideo

import localserver.LocalServer
import wi.c

// Sends a volume command to every connected web session
suspend fun volumeCommandCoroutine() {
    LocalServer.activeSessions.forEach {
        val session = it.session

        // Differs from altVolumeCommandCoroutine only in command 13; volume is always 1.
        session.c("{\"command\":13,\"type\":1,\"volume\":1}")
    }
}
