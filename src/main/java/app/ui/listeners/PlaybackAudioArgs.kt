/*
 * Carries the audio position between screens as an int under the key "position", written by
 * toBundle and read back by fromBundle.
 */
package app.ui.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the audio remote: the position of the audio in the shared list.
 */
data class PlaybackAudioArgs(
    val position: Int = 0,
) : NavArgs {
    fun toBundle() =
        Bundle().apply {
            putInt("position", position)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaybackAudioArgs {
            // The class loader is set before reading, so the bundle unparcels its contents with
            // this app's classes.
            bundle.classLoader = PlaybackAudioArgs::class.java.classLoader
            // An absent key yields 0, matching the constructor default.
            return PlaybackAudioArgs(if (bundle.containsKey("position")) bundle.getInt("position") else 0)
        }
    }
}
