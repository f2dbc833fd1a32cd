/*
 * Creates ViewModels by matching the requested class exactly against each initializer's clazz.
 * Only the overload that takes CreationExtras works.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T =
        initializers.fold(null as T?) { instance, initializer ->
            if (initializer.clazz == modelClass) {
                // A later match replaces an earlier one, so with two initializers for one class
                // the last wins; no match throws IllegalArgumentException below.
                initializer.initializer(extras) as? T
            } else {
                instance
            }
        } ?: throw IllegalArgumentException(
            "No initializer set for given class " +
                    modelClass.name
        )

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
}
