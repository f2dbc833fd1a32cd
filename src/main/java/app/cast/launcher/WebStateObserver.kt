/*
 * Each value that the observed Boolean source emits goes straight to setLocalServerRunning. A
 * repeated true is harmless because that function checks LocalServer.running first.
 */
package app.cast.launcher

import androidx.lifecycle.Observer
import com.pellavik.screencast.screenmirroring.chromecast.ui.browser.CastBrowserActivity

/**
 * Keeps CastBrowserActivity's local server in step with the web connection: setLocalServerRunning starts it
 * when the TV page is linked and stops it when not.
 */
class WebStateObserver(private val activity: CastBrowserActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        setLocalServerRunning(value, activity)
    }
}
