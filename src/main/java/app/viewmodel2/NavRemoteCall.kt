/*
 * Writes the interface token and an optional parcelable into a pooled parcel, sends it as
 * transaction code 1 without waiting for a reply, then completes the task with no result.
 */
package app.viewmodel2

import android.os.Parcel
import api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A Play services binder call that sat in NavClickHandler; nothing in the app makes it. Kept out
 * of the build.
 */
class NavRemoteCall(var target: Any?) : RemoteCall<ee.d_2, Void> {
    /**
     * If transact throws, the exception leaves accept before setResult, so the task is not
     * completed here.
     */
    override fun accept(client: ee.d_2, source: TaskCompletionSource<Void>) {
        // target must be null or a ce.p_2, or this cast throws ClassCastException.
        val data = target as ce.p_2?
        val service = client.v() as ee.a_2
        // Recycled in finally, so the parcel goes back to the pool even when transact throws.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.d)
        // a leading flag tells the receiver whether the parcelable follows
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            // one-way call
            service.c.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Completes the task as soon as transact returns, with no reply data.
        source.setResult(null)
    }
}
