package app.billing

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.combine

class PremiumPurchaseViewModel(private val premiumRepository: PremiumVersionRepository) : ViewModel() {
    @JvmField
    val selectedProductId = MutableLiveData<String>()

    fun selectPlan(plan: String) {
        selectedProductId.value = plan
    }

    /**
     * For the monthly or weekly plan the other of the two is passed along; other products are bought alone.
     */
    fun launchPurchase(activity: Activity, productId: String) {
        // Only monthly and weekly map to each other. Yearly, lifetime and the sale-off plan map to
        // null.
        val productIdToReplace: String? = when (productId) {
            "cast_tv_monthly" -> "cast_tv_weekly"
            "cast_tv_weekly" -> "cast_tv_monthly"
            else -> null
        }
        if (productIdToReplace != null) {
            premiumRepository.billingDataSource.launchBillingFlow(activity, productId, productIdToReplace)
        } else {
            premiumRepository.billingDataSource.launchBillingFlow(activity, productId)
        }
    }

    /**
     * Combines the detail flows of the given SKUs into one list.
     */

    fun getSkuDetails(skus: List<String>): LiveData<List<SkuDetails>> {
        // The list follows the order of skus and is emitted only after every SKU flow has emitted.
        // An empty skus list emits nothing.
        return combine(skus.map { sku ->
            premiumRepository.billingDataSource.getSkuDetails(sku)
        }) { it.toList() }.asLiveData()
    }
}
