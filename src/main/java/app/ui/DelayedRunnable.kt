/*
 * Runs the wrapped action at most once, either when run() is called or when the handler fires the
 * 20-second timeout; the executed flag drops whichever call comes second.
 */
package app.ui

import android.os.Handler

class DelayedRunnable(@JvmField val action: Runnable) : Runnable {
    @JvmField val handler = Handler()
    @JvmField var executed = false
    @JvmField val timeoutRunnable = Runnable { run() }

    init {
        // Run the action anyway once 20 seconds have passed
        handler.postDelayed(timeoutRunnable, 20000)
    }

    override fun run() {
        if (!executed) {
            action.run()
            executed = true
            handler.removeCallbacks(timeoutRunnable)
        }
    }
}
