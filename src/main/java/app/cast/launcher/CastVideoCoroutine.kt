package app.cast.launcher

import app.media.VideoItem
import localserver.LocalServer
import socket.SocketSender

suspend fun castVideo(videoItem: VideoItem) {
    // Same command 9 message as castAudio, differing only in type 1.
    for (sessionTracker in LocalServer.activeSessions) {
        SocketSender.send(
            sessionTracker.session, "{" +
                    "\"command\":9" +
                    ",\"type\":1" +
                    ",\"url\":\"${videoItem.path}\"" +
                    "}"
        )
    }
}
