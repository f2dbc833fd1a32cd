/*
 * Both parts are optional, so with neither given, run does nothing. An exception thrown by the
 * Runnable stops the lambda from running.
 */
package app.ui

/**
 * The Runnable handed to AdManager.showInterstitial and the splash ad step: it runs the wrapped
 * Runnable, then the lambda, whichever the caller gave.
 */
class CallbackWrapper @JvmOverloads constructor(
    private val observer: Runnable? = null,
    private val onCallback: (() -> Unit)? = null
) : Runnable {
    override fun run() {
        observer?.run()
        onCallback?.invoke()
    }
}
