/*
 * Runs a daily chain of local notifications from a JSON config kept in preferences. schedule picks
 * the next entry after the current time and enqueues one delayed DailyWorker under a unique name.
 * When that run starts, doWork parses the config, shows the entry for the current hour, with a
 * thumbnail fetched through Glide if one is set, and calls schedule again. The chain needs a first
 * schedule call from elsewhere.
 */
package com.veltelix.notification

import com.google.gson.Gson
import app.analytics.Utils
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import kotlinx.coroutines.delay
import app.notification.showNotification
import app.notification.NotificationPreferences
import remoteconfig.RemoteConfigHelper
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DailyWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    /**
     * Holds the stored config JSON that every run reads first.
     */
    val prefsProvider = NotificationPreferences(applicationContext)

    override suspend fun doWork(): Result {
        // A missing, blank or unparseable config ends the run with success and without calling
        // schedule.
        val json = prefsProvider.preferences.getString("KEY_NOTIFICATION_CONFIG", null)
        val config = try {
            if (json == null || json.isBlank()) null
            else Gson().fromJson(json, NotificationConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return Result.success()

        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Only the hour is matched, so minOfHour is ignored here. If no entry matches (the run came
        // late), nothing is shown and the next run is scheduled.
        val currentNotification = config.notifications.find { it.hourOfDay == currentHour } ?: run {
            schedule(applicationContext, config)
            return Result.success()
        }
        // The event and the intent extra both carry the hour as a plain string, for example "20".
        Utils.logEvent(applicationContext,"on_notification_showed", hashMapOf("notification_time" to currentHour.toString()))
        // Stays null unless extra holds a non-blank thumb_url, and a failed download also gives
        // null, so the notification is still shown, just without an image.
        val bitmap = currentNotification.extra?.let {
            if (it.containsKey("thumb_url")) {
                val url = it["thumb_url"]
                if (url != null && url.isNotBlank()) {
                    // The thumbnail is fetched with a token taken from remote config
                    val remoteConfigHelper: RemoteConfigHelper by lazy { RemoteConfigHelper() }
                    val headers = LazyHeaders.Builder()
                        .addHeader("Accept", "application/vnd.github.v3.raw")
                        .addHeader("Authorization", "token " + remoteConfigHelper.remoteConfig.getString("access_token"))
                        .build()
                    val glideUrl = GlideUrl(url, headers)
                    try {
                        // submit().get() blocks this worker until Glide has loaded the image or
                        // thrown.
                        Glide.with(applicationContext)
                            .asDrawable()
                            .load(glideUrl)
                            .submit().get().toBitmap()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else null
            } else null
        }
        val intent = applicationContext.packageManager
            .getLaunchIntentForPackage(applicationContext.packageName) ?: return Result.failure()
        // The notification opens the app's launch activity, and CLEAR_TOP finishes any activities
        // above it when it is already running.
        intent.action = Intent.ACTION_VIEW
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("notification_time", currentHour.toString())
        showNotification(
            applicationContext,
            currentNotification.title,
            currentNotification.message,
            bitmap = bitmap,
            intent = intent
        )
        // Each run schedules the next one, so the chain stops if a return for a missing config or
        // launch intent is taken.
        delay(2000)
        schedule(applicationContext,config)
        return Result.success()
    }

    companion object {

        fun schedule(context: Context, notificationConfig: NotificationConfig) {

            val now = Calendar.getInstance()
            val targetTime = Calendar.getInstance()

            // Entries are sorted by hour only, and the sort is stable, so entries that share an
            // hour keep their config order rather than minute order.
            val notifications = notificationConfig.notifications.sortedWith(HourComparator())
            val current = now[Calendar.HOUR_OF_DAY]
            val currentMin = now[Calendar.MINUTE]

            // Picks the first entry still ahead today, or else wraps to the earliest. With entries
            // at 9:00 and 20:30, at 20:10 the 20:30 entry is chosen because 30 > 10. At 20:30 or
            // at 21:00 no entry qualifies, so 9:00 is taken and moved to the next day below. An
            // empty list returns without enqueuing anything.
            val nextNotification = notifications
                .firstOrNull { (it.hourOfDay == current && (it.minOfHour ?: 0) > currentMin) || it.hourOfDay > current }
                ?: notifications.firstOrNull() ?: return

            targetTime[Calendar.HOUR_OF_DAY] = nextNotification.hourOfDay
            targetTime[Calendar.MINUTE] = (nextNotification.minOfHour ?: 0)
            targetTime[Calendar.SECOND] = 0

            // If target time is already passed, schedule for next day
            if (targetTime.before(now)) {
                targetTime.apply { add(Calendar.HOUR_OF_DAY, 24) }
            }

            // This is the wait in milliseconds. From 21:00 to the next day's 9:00 it is about
            // 43,200,000 ms, which the log shows as roughly 720 minutes.
            val initialDelay = targetTime.timeInMillis - now.timeInMillis
            Log.d("TAG::", "scheduleWork: ${initialDelay / 1000 / 60} minute")

            val workRequest = OneTimeWorkRequestBuilder<DailyWorker>()
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .addTag("TAG_OUTPUT")
                .build()

            // REPLACE cancels any uncompleted work under the name "DailyWorker", so at most one
            // delayed run stays queued.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "DailyWorker", ExistingWorkPolicy.REPLACE, workRequest
            )
        }

        /**
         * Orders entries by hourOfDay alone, and minOfHour plays no part.
         */
        private class HourComparator : Comparator<Notification> {
            override fun compare(o1: Notification, o2: Notification): Int {
                return o1.hourOfDay.compareTo(o2.hourOfDay)
            }
        }
    }
}
