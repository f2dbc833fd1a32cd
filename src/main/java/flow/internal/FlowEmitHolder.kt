package flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Kept in one static field so every caller shares a single function object.
 */
class FlowEmitHolder {
    companion object {
        // The suspending emit reference, invoked with an explicit continuation
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val emitFunction: Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> =
            FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
    }
}
