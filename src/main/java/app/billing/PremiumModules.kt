/*
 * Registers the billing objects with Koin: one BillingDataSource, the repository built on it, and
 * the two premium view models that take that repository.
 */
package app.billing

import com.veltelix.android.iapv4.billing.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object PremiumModules {
    val premiumModule: Module = module {
        // Each CoroutineScope lookup gets GlobalScope, which is never cancelled along with a
        // screen, so the work started in that scope outlives any view model.
        factory<CoroutineScope> { GlobalScope }
        single {
            BillingDataSource.getInstance(
                androidApplication(),
                get(),
                arrayOf("cast_tv_lifetime"),
                arrayOf("cast_tv_weekly", "cast_tv_yearly", "cast_tv_monthly", "cast_tv_monthly_sale_off")
            )
        }
        single { PremiumVersionRepository(get(), get()) }
        viewModel { PremiumPurchaseViewModel(get()) }
        viewModel { PremiumViewModel(get()) }
    }
}
