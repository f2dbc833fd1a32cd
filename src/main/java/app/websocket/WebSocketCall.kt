package app.websocket

import wi.WebSocketSessionCore

/**
 * A websocket session that is also a [k_2] bound to its call.
 */
public interface WebSocketCall : WebSocketSessionCore, k_2
