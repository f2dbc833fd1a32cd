/*
 * Runs on the Timer's thread and posts a FragmentTask, built from the remove-ads fragment and 3,
 * to the main looper so it executes on the UI thread.
 */
package app.ui.removeads

import android.os.Handler
import android.os.Looper

import app.tasks.FragmentTask

import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment

import java.util.TimerTask

class RemoveAdsTimerTask (private val fragment: RemoveAdsFragment) : TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post(
            FragmentTask(fragment, 3)
        )
    }

    companion object {
        const val DEFAULT_DELAY = 0
    }
}
