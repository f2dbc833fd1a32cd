/*
 * Starts the local server when connectivity returns, unless LocalServer already reports it
 * running, and stops its servers on disconnect.
 */
package app.cast

import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import localserver.LocalServer

fun connectionChanged(connected: Boolean, activity: MainActivity) {
        if (connected) {
            if (!LocalServer.running) {
                activity.localServer.startServer()
            }
        } else {
            activity.localServer.stopServers()
        }
    }
