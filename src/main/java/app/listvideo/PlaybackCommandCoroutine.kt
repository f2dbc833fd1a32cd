package app.listvideo

import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment
import localserver.LocalServer
import wi.c

// Sends a playback command to every connected web session
suspend fun playbackCommandCoroutine(fragment: PlaybackVideoFragment) {
    // The command is 1 when cast is disconnected and 2 when connected; type is 1 either way.
    if (!fragment.castConnected) {
        // With no active sessions, nothing is called.
        LocalServer.activeSessions.forEach {
            val session = it.session

            session.c("{\"command\":1,\"type\":1}")
        }
    } else {
        LocalServer.activeSessions.forEach {
            val session = it.session

            session.c("{\"command\":2,\"type\":1}")
        }
    }
}
