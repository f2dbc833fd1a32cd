/*
 * Attaches a call to a delegate z and forwards z's members to it.
 */
package app.websocket

import wi.z

internal class DelegatingWebSocketSession(
    val call: pi.b_2,
    delegate: z
) : k_2, z by delegate {
    override fun b(): pi.b_2 = call
}
