/*
 * Holds a current Int as a replay-1 shared flow, so the last emitted value is the state.
 */
package flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

internal class CounterStateFlow(value: Int) :
    SharedFlowImpl<Int>(replay = 1, bufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST),
    StateFlow<Int> {
    init {
        tryEmit(value)
    }

    override val value: Int get() = synchronized(this) { lastReplayedLocked }

    /**
     * Read and emit share one lock so concurrent increments are not lost; value 5 plus
     * increment(3) emits 8.
     */
    fun increment(delta: Int) = synchronized(this) { tryEmit(lastReplayedLocked + delta) }
}
