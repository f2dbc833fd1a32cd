/*
 * Wraps a WebSocket session and increments a shared atomic counter each time a tracker is
 * constructed.
 */
package localserver

import io.ktor.http.cio.websocket.DefaultWebSocketSession
import java.util.concurrent.atomic.AtomicInteger

class SessionTracker(val session: DefaultWebSocketSession) {
    init {
        activeCount.getAndIncrement()
    }

    companion object {
        val activeCount = AtomicInteger(0)
    }
}
