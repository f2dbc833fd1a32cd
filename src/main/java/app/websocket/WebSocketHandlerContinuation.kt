package app.websocket

/**
 * Runs [handler] on [session] through [proceedWebSocket].
 */
internal suspend fun handleWebSocket(session: k_2, handler: suspend WebSocketCall.() -> Unit) {
    // Suspends until proceedWebSocket returns, and its exceptions reach the caller unchanged.
    session.proceedWebSocket(handler)
}
