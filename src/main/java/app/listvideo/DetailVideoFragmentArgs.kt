/*
 * Carries the detail video screen's index argument and reads it back from a navigation Bundle.
 */
package app.listvideo

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailVideoFragmentArgs(
    val index: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailVideoFragmentArgs {
            bundle.classLoader = DetailVideoFragmentArgs::class.java.classLoader
            val index =
                if (bundle.containsKey("index")) {
                    bundle.getInt("index")
                } else {
                    0
                }
            return DetailVideoFragmentArgs(index)
        }
    }
}
