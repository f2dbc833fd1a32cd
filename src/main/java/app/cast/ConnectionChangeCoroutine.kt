package app.cast

import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import localserver.LocalServer

/**
 * True starts the server only if not running; false always stops servers.
 */
fun connectionChanged(it: Boolean, activity: MainActivity) {
        if (it) {
            if (!LocalServer.running) {
                activity.localServer.startServer()
            }
        } else {
            activity.localServer.stopServers()
        }
    }
