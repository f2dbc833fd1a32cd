/*
 * Turns a Boolean into the state of the given browser activity's local server. The
 * LocalServer.running flag is checked first, so a repeated true does not start the server twice.
 */
package app.cast.launcher

import com.pellavik.screencast.screenmirroring.chromecast.ui.browser.CastBrowserActivity
import localserver.LocalServer

fun setLocalServerRunning(running: Boolean, activity: CastBrowserActivity) {
    if (running) {
        // Starts the server only when it is not already running; false always stops the
        // servers.
        if (!LocalServer.running) {
            activity.localServer.startServer()
        }

    } else {
        activity.localServer.stopServers()
    }
}
