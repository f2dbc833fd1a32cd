package lifecycle

import androidx.lifecycle.u0_2
import state.StateRegistryOwner

/**
 * Keeps a view-model store together with its saved-state owner so both can be handed around as one
 * value.
 */
class ViewModelStoreHolder(
    val viewModelStore: u0_2,
    val savedStateOwner: StateRegistryOwner
)
