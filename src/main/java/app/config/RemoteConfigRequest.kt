/*
 * Holds one waiting action that the fetch listeners share; whichever listener calls runPending
 * first runs it, and the others find null.
 */
package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigRequest {
    /**
     * Resolved once, on first access; Kotlin's default lazy is synchronized across threads.
     */
    val service: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }
    var pendingAction: Runnable? = null

    // The name the splash screen sets the pending action under
    var callback: Runnable?
        get() = pendingAction
        set(value) {
            pendingAction = value
        }

    /** Runs the pending action, once: the fetch's success, failure and completion all call this. */
    fun runPending() {
        val action = pendingAction
        // Clearing the field before run means that an action which sets a new pending action keeps
        // it.
        pendingAction = null
        action?.run()
    }
}
