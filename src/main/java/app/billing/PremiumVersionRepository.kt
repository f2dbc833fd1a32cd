/*
 * Wraps the billing data source and starts two coroutines in the given scope as soon as it is
 * built. These keep the data source's purchase-message and new-purchase flows collected.
 * Purchase-status queries go straight through to the data source as a Flow.
 */
package app.billing

import com.veltelix.android.iapv4.billing.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PremiumVersionRepository(
    val billingDataSource: BillingDataSource,
    val defaultScope: CoroutineScope,
) {

    private val premiumStatus = MutableSharedFlow<Boolean?>()

    init {
        // The messages are collected only to keep the flow consumed; each value is dropped.
        defaultScope.launch {
            billingDataSource.purchaseMessageList.collect()
        }
        defaultScope.launch {
            // Keeps the new-purchase flow collected; the received lists are not used here.
            billingDataSource.newPurchaseFlow.collect { }
        }
    }

    /**
     * Returns the data source's flow as it is, so nothing is produced until a caller collects it.
     */
    fun isPurchased(productId: String): Flow<Boolean> {
        return billingDataSource.isPurchased(productId)
    }

    companion object {
        val TAG = PremiumVersionRepository::class.simpleName
    }
}
