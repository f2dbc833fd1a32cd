/*
 * Tells screens whether the user owns any premium product by merging five purchase flows from
 * PremiumVersionRepository into one LiveData.
 */
package app.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.combine

class PremiumViewModel constructor(
    private val repository: PremiumVersionRepository
) : ViewModel() {

    /**
     * True if any one of the five product ids is purchased; combine emits nothing until every
     * source has emitted once.
     */
    fun isPremium(): LiveData<Boolean> = combine(
        repository.isPurchased("cast_tv_lifetime"),
        repository.isPurchased("cast_tv_monthly"),
        repository.isPurchased("cast_tv_monthly_sale_off"),
        repository.isPurchased("cast_tv_weekly"),
        repository.isPurchased("cast_tv_yearly")
    ) { lifetime, monthly, monthlySaleOff, weekly, yearly ->
        lifetime || monthly || monthlySaleOff || weekly || yearly
    }.asLiveData()
}
