/*
 * Binds a call to a session core and delegates every session member to it.
 */
package app.websocket

import wi.WebSocketSessionCore

internal class DelegatingWebSocketCall(
    val call: pi.b_2,
    delegate: WebSocketSessionCore
) : WebSocketCall, WebSocketSessionCore by delegate {
    override fun b(): pi.b_2 = call
}
