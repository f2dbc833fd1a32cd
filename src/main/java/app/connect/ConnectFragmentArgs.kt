/*
 * Navigation arguments for the connect screen, holding one integer index that defaults to -1 and
 * converts to and from a Bundle.
 */
package app.connect

import android.os.Bundle

import androidx.navigation.NavArgs

data class ConnectFragmentArgs(
    val index: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("index", this.index)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectFragmentArgs {
            bundle.setClassLoader(ConnectFragmentArgs::class.java.classLoader)
            val __index : Int
            // A missing key falls back to -1, the same as the constructor default, so toBundle
            // output round-trips.
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                __index = -1
            }
            return ConnectFragmentArgs(__index)
        }
    }
}
