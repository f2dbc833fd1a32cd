package app.cast.launcher

import com.pellavik.screencast.screenmirroring.chromecast.ui.browser.CastBrowserActivity
import localserver.LocalServer

fun toggleAudio(isChecked: Boolean, activity: CastBrowserActivity) {
    if (isChecked) {
        // Starts the server only when it is not already running; unchecking always stops the
        // servers.
        if (!LocalServer.running) {
            activity.viewModel2.startServer()
        }

    } else {
        activity.viewModel2.stopServers()
    }
}
