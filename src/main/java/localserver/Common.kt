/*
 * Turns playback, volume and mute requests into small JSON command texts. Each text is sent on a
 * background IO coroutine to every session in LocalServer.activeSessions.
 */
package localserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import socket.SocketSender

/**
 * The media screens' remote control of the TV page linked to the local server: each call sends its
 * command to every open web-socket session.
 */
object Common {

    /** This device's address on the local network, which the TV page is opened from. */
    @JvmStatic
    fun getAddressServer(): String? = NetworkUtils.getLocalIpAddress()

    /** Pauses (command 2) a playing page, else plays (command 1). */
    @JvmStatic
    fun toggleWebPlayback(isPlaying: Boolean) {
        // For example, isPlaying true sends {"command":2,"type":1}.
        sendToAll("{\"command\":${if (isPlaying) 2 else 1},\"type\":1}")
    }

    /** A positive step raises the page's volume (command 12), a negative one lowers it (13). */
    @JvmStatic
    fun changeWebVolume(step: Double) {
        // A step of zero counts as negative and lowers the volume. The step's size is never sent;
        // the volume field is always 1.
        sendToAll("{\"command\":${if (step > 0) 12 else 13},\"type\":1,\"volume\":1}")
    }

    /** Mutes or unmutes the page (command 14). */
    @JvmStatic
    fun setWebMuted(muted: Boolean) {
        sendToAll("{\"command\":14,\"type\":1,\"muted\":$muted}")
    }

    private fun sendToAll(text: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // toList copies the sessions first, so the loop runs over a snapshot taken at that
            // moment. Each call starts a new scope and keeps no handle to it.
            LocalServer.activeSessions.toList().forEach { SocketSender.send(it.session, text) }
        }
    }
}
