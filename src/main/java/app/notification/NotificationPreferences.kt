/*
 * The file is opened on the first use of preferences, and the same SharedPreferences object is
 * returned after that.
 */
package app.notification

import android.content.Context
import android.content.SharedPreferences

/**
 * Gives access to the private preferences file that holds notification settings.
 */
class NotificationPreferences(val context: Context) {

    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("PREF_NOTIFICATION_CONFIG", Context.MODE_PRIVATE)
    }
}
