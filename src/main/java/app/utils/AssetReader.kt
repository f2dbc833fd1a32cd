/*
 * Reads one packaged asset in a single call; the use block closes the reader whether reading
 * finishes or throws, and any exception is only printed.
 */
package app.utils

import android.content.Context

object AssetReader {
    /** The whole asset as UTF-8 text, or "" when it cannot be read. */
    fun readAsset(context: Context, name: String): String {
        return try {
            context.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
