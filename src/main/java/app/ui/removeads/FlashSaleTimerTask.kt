/*
 * Runs on the Timer's own thread, so it posts a FragmentRunnable built from the flash sale dialog
 * and 3 to the main looper instead of touching the fragment directly.
 */
package app.ui.removeads

import android.os.Handler
import android.os.Looper

import app.runnables.FragmentRunnable

import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.FlashSaleDialogFragment

import java.util.TimerTask

class FlashSaleTimerTask (private val fragment: FlashSaleDialogFragment) : TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post(
            FragmentRunnable(fragment, 3)
        )
    }

    companion object {
        const val DEFAULT_DELAY = 0
    }
}
