/*
 * Drains the repository's billing message flow, swallowing any throwable so collection always ends
 * quietly, then logs completion.
 */
package app.billing

import android.util.Log

class PurchaseMessageCollector constructor(
    private val repository: PremiumVersionRepository
) {

    suspend fun collect() = try {
        repository.billingDataSource.messages.collect(MessageListCollector)
    } catch (throwable: Throwable) {
        /**
         * Collection complete
         */
    }.also {
        // Both logs run whether the flow completes normally or throws.
        Log.d(PremiumVersionRepository.TAG, "Collection complete")
        Log.d(
            PremiumVersionRepository.TAG,
            "Collection Coroutine Scope Exited"
        )
    }
}
