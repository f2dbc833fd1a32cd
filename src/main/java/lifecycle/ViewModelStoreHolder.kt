/*
 * Pairs a ViewModelStore with its SavedStateRegistryOwner.
 */
package lifecycle

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelStoreHolder(
    val viewModelStore: ViewModelStore,
    val savedStateOwner: SavedStateRegistryOwner
)
