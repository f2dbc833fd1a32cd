/*
 * Stateless helpers: one builds navigation options from a builder block, one opens the private
 * "setting-sp" preferences file, one turns varargs into a list.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

object CommonUtils {

    fun buildRequest(block: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(block)

    fun androidSettingsPrefs(context: Context?): SharedPreferences? {
        if (context == null) {
            return null
        }
        // A null context returns null instead of throwing.
        return context.getSharedPreferences("setting-sp", Context.MODE_PRIVATE)
    }

    /**
     * With no arguments the shared empty list is returned; otherwise the list is a fixed-size view
     * over the vararg array.
     */
    fun <T> listOfElements(vararg elements: T): List<T> {
        return if (elements.isNotEmpty()) elements.asList() else emptyList()
    }
}
