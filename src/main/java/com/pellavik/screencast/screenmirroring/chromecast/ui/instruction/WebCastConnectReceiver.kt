package com.pellavik.screencast.screenmirroring.chromecast.ui.instruction

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.analytics.Utils
import app.ui.popBackStackToId
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.browser.EmptyFragment

/**
 * Holds the fragment so it can post the result and pop the back stack from it.
 */
class WebCastConnectReceiver(private val fragment: WebCastInstructionFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "ACTION_WEB_CONNECTED"){
            // The TV page is linked: the activity now casts through the web socket.
            fragment.getMainViewModel().isWebConnected.value = true
            val fragmentResult = bundleOf(
                "position" to fragment.mediaPosition
            )
            // The result is set before popping, so the listener on the screen being returned to
            // receives the position.
            Utils.setFragmentResult(
                fragment,
                "REQUEST_KEY_FRAGMENT_RESULT", // Tạo key request result
                fragmentResult
            )
            // Pops inclusively to connectFragment (or home's selectDeviceFragment). If neither is there, it flags
            // EmptyFragment and pops to connectFragment2 instead.
            if (!fragment.popBackStackToId(R.id.connectFragment, true) && !fragment.popBackStackToId(R.id.selectDeviceFragment, true)) {
                EmptyFragment.shouldNavigate = true
                fragment.popBackStackToId(R.id.connectFragment2, true)
            }
        }
    }

}
