package app.listvideo

import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment
import localserver.LocalServer
import io.ktor.http.cio.websocket.send
import kotlinx.coroutines.CoroutineScope

// Sends a playback command to every connected web session
suspend fun playbackCommandCoroutine(fragment: PlaybackVideoFragment) {
    // The command is 1 (play) while the web player is paused and 2 (pause) while it plays; type is
    // 1 either way.
    if (!fragment.isPlaying) {
        // With no active sessions, nothing is called.
        LocalServer.activeSessions.forEach {
            val session = it.session

            session.send("{\"command\":1,\"type\":1}")
        }
    } else {
        LocalServer.activeSessions.forEach {
            val session = it.session

            session.send("{\"command\":2,\"type\":1}")
        }
    }
}

/** The launchable form of playbackCommandCoroutine, as the play/pause listener starts it. */
class PlaybackCommandCoroutine(private val fragment: PlaybackVideoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = playbackCommandCoroutine(fragment)
}
