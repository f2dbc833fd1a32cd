/*
 * Builds an intent for MainActivity and passes it, with the title and body, to showNotification,
 * with null as the fourth argument.
 */
package pushnotification

import android.content.Context
import android.content.Intent
import app.notification.showNotification
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity

/** Shows a push message as a notification that opens the app when tapped. */
class PushNotificationHelper(private val context: Context) {

    fun show(title: String, body: String) {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK lets the intent start from a context that is not an activity. CLEAR_TOP reuses
        // an existing MainActivity rather than stacking another.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        showNotification(context, title, body, null, intent)
    }
}
