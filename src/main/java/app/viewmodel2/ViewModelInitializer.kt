package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.`k0_2$d`
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Put pair of viewModel class and initializer function for given viewModel class
 */
class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>
) {
    // every initializer shares the same creation function
    @Suppress("UNCHECKED_CAST")
    val initializer: (CreationExtras) -> T = `k0_2$d`.d as (CreationExtras) -> T
}
