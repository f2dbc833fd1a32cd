package app.cast.launcher

import app.media.PhotoItem
import localserver.LocalServer
import socket.SocketSender

suspend fun castAudio(mediaItem: PhotoItem) {
    // Sends the same command to every active session; with no sessions nothing is sent.
    for (sessionTracker in LocalServer.activeSessions) {
        SocketSender.send(
            sessionTracker.session, "{" +
                    "\"command\":9" +
                    ",\"type\":2" +
                    ",\"url\":\"${mediaItem.path}\"" +
                    "}"
        )
    }
}
