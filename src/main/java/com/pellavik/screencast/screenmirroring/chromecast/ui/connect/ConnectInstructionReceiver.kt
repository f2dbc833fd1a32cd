/*
 * On any received broadcast, hides the connect fragment's instruction frame and reloads its
 * devices; the binding!! means this must only fire while that fragment's view exists.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.connect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View

class ConnectInstructionReceiver(private val fragment: ConnectFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        fragment.binding!!.apply {
            instructionFrame.visibility = View.GONE
        }
        fragment.loadDevices()
    }
}
