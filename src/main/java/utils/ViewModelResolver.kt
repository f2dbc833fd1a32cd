/*
 * resolveViewModel defers the lookup to first access; getViewModel then asks the owner lambda for
 * its holder and hands Koin a ViewModelStoreOwner backed by that holder's store.
 */
package utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import lifecycle.ViewModelStoreHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.reflect.KClass

/**
 * Gets a Koin view model from the store a ViewModelStoreHolder names (for the media screens, the
 * activity's store, so the view model is shared with the activity's other screens).
 */
object ViewModelResolver {
    @Suppress("UNUSED_PARAMETER")
    fun <T : ViewModel> getViewModel(fragment: Fragment, clazz: KClass<T>, owner: () -> ViewModelStoreHolder): T {
        val holder = owner()
        // Koin keeps view models in the given store by class, so every screen whose holder returns
        // the same store gets the same instance.
        return ViewModelStoreOwner { holder.viewModelStore }.getViewModel(clazz = clazz)
    }
}

/** The view model of the holder's store, got on first use. */
inline fun <reified T : ViewModel> Fragment.resolveViewModel(noinline owner: () -> ViewModelStoreHolder): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelResolver.getViewModel(this, T::class, owner) }
