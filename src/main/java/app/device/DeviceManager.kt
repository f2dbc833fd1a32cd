/*
 * Reached only through getInstance, which builds the one instance lazily. disconnect reads
 * MediaRouter's current state on each call, so between calls the instance holds nothing but the
 * context.
 */
package app.device

import android.content.Context
import androidx.mediarouter.media.MediaRouter
import localserver.LocalServer

/**
 * The app's hold on the TV it casts to. Disconnecting leaves the selected Cast route and stops the
 * local server that serves media to the TV and links a TV browser. One instance per process.
 */
class DeviceManager private constructor(private val context: Context) {

    fun disconnect() {
        val router = MediaRouter.getInstance(context)
        // The default route is the device itself, so unselect runs only when a remote route is
        // selected.
        if (!router.selectedRoute.isDefault) {
            router.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
        }
        if (LocalServer.running) {
            try {
                // Errors from stopping the server are printed and dropped, so a failed stop does
                // not reach the caller.
                LocalServer(context).stopServers()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @Volatile
        private var instance: DeviceManager? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceManager = instance ?: synchronized(this) {
            instance ?: DeviceManager(context.applicationContext).also { instance = it }
        }
    }
}
