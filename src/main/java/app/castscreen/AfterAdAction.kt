/*
 * A Runnable handed to the interstitial flow; when run, it asks Android for the cast settings
 * screen by its action string.
 */
package app.castscreen

import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.showToast
import com.pellavik.screencast.screenmirroring.chromecast.R

/**
 * Runs after the interstitial of the cast-screen choice: kind 0 (Smart TV) opens the system's cast
 * settings, or tells the user the device has none.
 */
class AfterAdAction(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        // startActivity throws when no installed activity handles this action, and that is how a
        // device without cast settings ends up at the toast.
        try {
            fragment.startActivity(Intent("android.settings.CAST_SETTINGS"))
        } catch (e: Exception) {
            fragment.showToast(fragment.getString(R.string.device_not_support_cast_screen_notification))
        }
    }
}
