/*
 * Supplies a context element stored under the CoroutineExceptionHandler key, so it can be added to
 * a launch context to take uncaught coroutine failures.
 */
package app.cast.launcher

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler that silently ignores every exception.
 */
class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, throwable: Throwable) {

    }
}
