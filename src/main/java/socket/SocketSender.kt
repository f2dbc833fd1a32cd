/*
 * The caller's coroutine is suspended until the session accepts the frame, and the call leaves the
 * session open.
 */
package socket

import io.ktor.http.cio.websocket.WebSocketSession
import io.ktor.http.cio.websocket.send

/**
 * Sends one text frame (the JSON commands of the TV page) to a web-socket session.
 */
object SocketSender {
    suspend fun send(session: WebSocketSession, text: String) {
        session.send(text)
    }
}
