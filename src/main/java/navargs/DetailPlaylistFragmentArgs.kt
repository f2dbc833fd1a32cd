/*
 * Moves the playlist position in and out of a Bundle under the key position. A missing key reads
 * back as 0, the same as the default.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the playlist screen: the playlist's position in the shared list.
 */
data class DetailPlaylistFragmentArgs(
    val position: Int = 0,
) : NavArgs {
    fun toBundle() =
        Bundle().apply {
            putInt("position", position)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailPlaylistFragmentArgs {
            bundle.classLoader = DetailPlaylistFragmentArgs::class.java.classLoader
            // A bundle holding position 3 gives 3, and an empty bundle gives 0.
            return DetailPlaylistFragmentArgs(if (bundle.containsKey("position")) bundle.getInt("position") else 0)
        }
    }
}
