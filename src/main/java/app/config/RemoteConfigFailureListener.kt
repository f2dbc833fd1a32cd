/*
 * Logs the fetch error with its stack trace under the RemoteConfig tag, then calls runPending so
 * the waiting action still runs.
 */
package app.config

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** A fetch that failed ends the request too: the activated values and defaults still serve. */
class RemoteConfigFailureListener(private val request: RemoteConfigRequest) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("RemoteConfig", "fetch failed", e)
        request.runPending()
    }
}
