/*
 * Runs after every fetch, good or bad. Because runPending clears the action, an earlier success or
 * failure call leaves nothing to run twice.
 */
package app.config

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Ends the request whatever the fetch's outcome, if success or failure has not already. */
class RemoteConfigCompleteListener(private val request: RemoteConfigRequest) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        request.runPending()
    }
}
