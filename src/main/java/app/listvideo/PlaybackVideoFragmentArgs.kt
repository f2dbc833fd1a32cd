/*
 * Carries the playback screen's index argument both ways: toBundle writes it for navigation and
 * fromBundle reads it back.
 */
package app.listvideo

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlaybackVideoFragmentArgs(
    val index: Int = 0,
) : NavArgs {
    fun toBundle() =
        Bundle().apply {
            // This key must match the one fromBundle checks, or the playback screen falls back to
            // index 0.
            putInt("index", index)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaybackVideoFragmentArgs {
            bundle.classLoader = PlaybackVideoFragmentArgs::class.java.classLoader
            val index =
                if (bundle.containsKey("index")) {
                    bundle.getInt("index")
                } else {
                    0
                }
            return PlaybackVideoFragmentArgs(index)
        }
    }
}
