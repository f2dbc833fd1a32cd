/*
 * Reads the notification schedule JSON from Firebase Remote Config and parses it with Gson into
 * NotificationConfig. Only when that works and the notifications field is non-null does it store
 * the raw text in notification preferences and hand the parsed config to DailyWorker.schedule.
 */
package remoteconfig

import android.content.Context
import app.notification.NotificationPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.veltelix.notification.DailyWorker
import com.veltelix.notification.NotificationConfig

/**
 * Remote Config as the notifications use it: access_token for the reminders' thumbnails and
 * notification_config, the daily reminders' schedule.
 */
class RemoteConfigHelper {

    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Keeps the reminders' schedule from Remote Config under KEY_NOTIFICATION_CONFIG, where
     * DailyWorker reads it, and schedules the next reminder. A blank or unreadable value changes
     * nothing.
     */
    fun scheduleDailyNotifications(context: Context) {
        val json = remoteConfig.getString(KEY_REMOTE_NOTIFICATION_CONFIG)
        if (json.isBlank()) return
        // Gson throws on malformed JSON; the exception is printed and treated like a missing
        // value.
        val config = try {
            Gson().fromJson(json, NotificationConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return
        // Gson can leave a field null even when Kotlin declares it non-null, so this check is
        // still needed.
        @Suppress("SENSELESS_COMPARISON")
        if (config.notifications == null) return
        // The raw JSON text is stored, not a re-serialized copy. apply writes in the background,
        // so scheduling below does not wait for the write.
        NotificationPreferences(context).preferences.edit()
            .putString("KEY_NOTIFICATION_CONFIG", json)
            .apply()
        DailyWorker.schedule(context, config)
    }

    companion object {
        const val KEY_REMOTE_NOTIFICATION_CONFIG = "notification_config"
    }
}
