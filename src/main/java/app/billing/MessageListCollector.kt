/*
 * Discards every emitted message list, so collecting only drains the flow.
 */
package app.billing

import kotlinx.coroutines.flow.FlowCollector

internal object MessageListCollector : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        // No op. Ignore messages
    }
}
