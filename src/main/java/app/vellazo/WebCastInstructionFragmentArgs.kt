/*
 * Reads and writes one integer navigation argument under the key "index". fromBundle sets the
 * bundle's class loader first and falls back to -1, the same as the default, when the key is
 * absent.
 */
package app.vellazo

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebCastInstructionFragmentArgs(val index: Int = -1) : NavArgs {

    /** The arguments the connect screens navigate to webCastInstructionFragment(2) with. */
    fun toBundle(): Bundle = Bundle().apply { putInt("index", index) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebCastInstructionFragmentArgs {
            bundle.classLoader = WebCastInstructionFragmentArgs::class.java.classLoader
            return WebCastInstructionFragmentArgs(if (bundle.containsKey("index")) bundle.getInt("index") else -1)
        }
    }
}
