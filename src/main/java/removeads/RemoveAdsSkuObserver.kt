/*
 * Fills the price labels of the remove-ads screen from each SKU list it is handed, matching
 * entries by SKU id and writing into whatever view binding the fragment holds at that moment.
 */
package removeads

import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment

/**
 * Shows the store prices of the three plans on the remove-ads screen: weekly and monthly per
 * period, lifetime as one price. A list without a plan leaves that plan's price as it was.
 */
class RemoveAdsSkuObserver(private val fragment: RemoveAdsFragment) : Observer<List<SkuDetails>> {
    override fun onChanged(skuDetailsList: List<SkuDetails>) {
        // With no binding the whole list is dropped, not kept for a later view.
        val binding = fragment.binding ?: return
        for (details in skuDetailsList) {
            // Any other SKU id is ignored, and if one id appears twice the later entry's price
            // wins; for example a weekly price of 2.99 with a weekly text of week shows 2.99/week.
            when (details.sku) {
                "cast_tv_weekly" ->
                    binding.priceText.text = "${details.price}/${fragment.getString(R.string.weekly_text)}"
                "cast_tv_monthly" ->
                    binding.tvPriceMonthly.text = "${details.price}/${fragment.getString(R.string.remove_ads_month_text)}"
                "cast_tv_lifetime" ->
                    binding.tvPriceLifetime.text = details.price
            }
        }
    }
}
