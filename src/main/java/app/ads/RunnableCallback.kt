/*
 * A native-ad result callback that runs one optional Runnable on success and on failure alike.
 */
package app.ads


class RunnableCallback : ResultCallback<NativeAd> {
    private val callback: Runnable? = null

    override fun onSuccess(data: NativeAd) {
        callback?.run()
    }

    override fun onFailure(e: Exception) {
        callback?.run()
    }
}
