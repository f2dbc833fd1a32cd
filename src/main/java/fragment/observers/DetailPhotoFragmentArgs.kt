/*
 * Carries one int navigation argument under the key "index". toBundle writes it, and fromBundle
 * reads it back with the class's own class loader, falling back to 0 when the key is absent, the
 * same as the constructor default.
 */
package fragment.observers

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailPhotoFragmentArgs(
    val index: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("index", this.index)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailPhotoFragmentArgs {
            bundle.classLoader = DetailPhotoFragmentArgs::class.java.classLoader
            val __positionExists = bundle.containsKey("index")
            val position: Int
            position = if (__positionExists) {
                bundle.getInt("index")
            } else {
                0
            }
            return DetailPhotoFragmentArgs(index = position)
        }
    }
}
