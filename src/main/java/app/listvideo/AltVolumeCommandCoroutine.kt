package app.listvideo

import localserver.LocalServer
import wi.c

// Sends a volume command to every connected web session
suspend fun altVolumeCommandCoroutine() {
    LocalServer.activeSessions.forEach {
        val session = it.session

        // Same payload as volumeCommandCoroutine except command 12; volume is always 1.
        session.c("{\"command\":12,\"type\":1,\"volume\":1}")
    }
}
