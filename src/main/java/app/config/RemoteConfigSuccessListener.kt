/*
 * The activated flag is ignored; any successful fetch simply calls runPending on the shared
 * request.
 */
package app.config

import com.google.android.gms.tasks.OnSuccessListener

/** A fetch that succeeded ends the request. */
class RemoteConfigSuccessListener(private val request: RemoteConfigRequest) : OnSuccessListener<Boolean> {
    override fun onSuccess(activated: Boolean?) {
        request.runPending()
    }
}
