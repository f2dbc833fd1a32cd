/*
 * Folds over the elements of an emission's coroutine context, comparing each with the collector's
 * context held by owner. count is the running total: a matching element adds one, and a mismatched
 * non-Job element returns Int.MIN_VALUE, which keeps the total negative through later additions. A
 * Job element instead walks up from the emitting job through scope coroutines and throws unless it
 * reaches the collector's own job.
 */
package flow.internal

import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal class FlowInvariantCollector(@JvmField val owner: SharedFlowSlot<*>) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(count: Any?, emissionContext: Any?): Any? {
        count as Int
        emissionContext as CoroutineContext.Element
        val key = emissionContext.key
        val collectorContext = owner.context[key]
        if (key === Job) {
            val ownerJob = collectorContext as Job? // Job from the owner's context
            var emissionParentJob = emissionContext as Job?
            while (true) {
                if (emissionParentJob == null) break
                if (emissionParentJob === ownerJob) break // Stop when we reached owner job
                // Stop at the first job that is not a scope coroutine
                if (emissionParentJob !is ScopeCoroutine<*>) break
                // Move up to the parent job through the parent handle
                emissionParentJob = emissionParentJob.parentHandle?.parent
            }
            // For example, a job started by launch inside the collector is not a ScopeCoroutine,
            // so the walk stops on it and this check fails.
            if (emissionParentJob !== ownerJob) {
                error(
                    "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $emissionParentJob, expected child of $ownerJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            return if (ownerJob == null) count else count + 1
        } else {
            return if (emissionContext !== collectorContext) Int.MIN_VALUE else count + 1
        }
    }
}
