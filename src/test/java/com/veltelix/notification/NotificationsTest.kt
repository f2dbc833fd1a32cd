/*
 * Drives the app's daily reminder end to end under Robolectric. Each test seeds
 * notification_config as a fetched remote value and starts home, so the app enqueues one run under
 * the unique name DailyWorker. The test then tells WorkManager that run may start and waits for
 * the worker to enqueue its successor. setUp builds a WorkManagerImpl on a direct executor and
 * installs it as the delegate, so the app's WorkManager calls reach this instance; tearDown
 * removes it and closes its database. Posted notifications come back from the shadow
 * NotificationManager, and each is matched to its hour through the notification_time extra of its
 * content intent.
 */
package com.veltelix.notification

import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built fresh in setUp for every test, because it needs the configuration made there; tearDown
     * closes its database.
     */
    private lateinit var workManager: WorkManagerImpl

    /** Android starts WorkManager through its startup provider, which Robolectric does not run. */
    @Before
    fun setUp() {
        // Runs each task at once on the calling thread, so enqueueing, state changes and queries
        // are done before the call returns; it is both the executor and the task executor.
        val direct = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        workManager = WorkManagerImpl(context, config, WorkManagerTaskExecutor(direct), true)
        // After this, the app's WorkManager.getInstance calls get this instance, so its enqueue
        // lands where daily() looks.
        WorkManagerImpl.setDelegate(workManager)
    }

    @After
    fun tearDown() {
        AppTestSupport.tearDown()
        // The delegate is cleared before the database is closed, so no later getInstance call
        // reaches the closed instance.
        WorkManagerImpl.setDelegate(null)
        workManager.workDatabase.close()
    }

    /**
     * One entry at minute 0 of [hour], with the hour in its title and message: hour 7 gives the
     * title "Reminder 7" and the text "Cast at 7".
     */
    private fun entry(hour: Int) = "{\"hour_of_day\":$hour,\"min_of_hour\":0,\"title\":\"Reminder $hour\",\"message\":\"Cast at $hour\"}"

    /** The splash fetches [json] as notification_config; returns the daily run it enqueued. */
    private fun startWith(json: String): WorkInfo {
        // Set before startHome, because the notification_config value is read during startup.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("notification_config" to json))
        AppTestSupport.startHome()
        // single() fails unless exactly one run was enqueued under DailyWorker.
        return workManager.getWorkInfosForUniqueWork("DailyWorker").get().single()
    }

    /** The job scheduler reports the run's delay met; the worker starts on the main thread and works on its own until [done]. */
    private fun runAndWait(work: WorkInfo, done: () -> Boolean) {
        // startWork runs the job at once, as though its delay had passed, so the test never waits
        // out the real delay.
        workManager.startWork(work.id.toString())
        // The worker finishes off the main thread, so waitFor keeps idling until done holds; a
        // false result means it timed out and fails the test.
        assertTrue(AppTestSupport.waitFor(done))
    }

    /**
     * Returns every run kept under the unique name, both finished runs and their successors.
     */
    private fun daily() = workManager.getWorkInfosForUniqueWork("DailyWorker").get()

    private fun posted() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /** A config with an entry for every hour: the run posts that hour's reminder and enqueues the next. */
    @Test
    fun dailyReminderPostsTheHoursEntryAndEnqueuesNextRun() {
        // Has entries for hours 0 to 23, so the run finds an entry for whatever hour it starts in.
        val first = startWith("{\"notifications\":[" + (0..23).joinToString(",") { entry(it) } + "]}")
        assertEquals(WorkInfo.State.ENQUEUED, first.state)

        // The run counts as done once a run with a different id is ENQUEUED under the same name,
        // which is the next day's run it scheduled.
        runAndWait(first) { daily().any { it.id != first.id && it.state == WorkInfo.State.ENQUEUED } }
        val notification = posted().single()
        // The hour is read back from the intent, because the test cannot know which hour the
        // worker matched.
        val hour = shadowOf(notification.contentIntent).savedIntent.getStringExtra("notification_time")
        assertEquals("Reminder $hour", notification.extras.getString("android.title"))
        assertEquals("Cast at $hour", notification.extras.getString("android.text"))

        // Sending the content intent acts as a tap, and the application's shadow records the
        // activity it starts.
        notification.contentIntent.send()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(hour, opened.getStringExtra("notification_time"))
    }

    /** Reminders of two hours each open the app with their own hour. */
    @Test
    fun remindersOfTwoHoursOpenTheirOwnHour() {
        val first = startWith("{\"notifications\":[" + (0..23).joinToString(",") { entry(it) } + "]}")
        runAndWait(first) { daily().any { it.id != first.id && it.state == WorkInfo.State.ENQUEUED } }
        // The successor the first run enqueued, which is started next.
        val second = daily().single { it.state == WorkInfo.State.ENQUEUED }
        val zone = TimeZone.getDefault()
        // Moves the default zone one hour ahead of its current offset, so the second run sees the
        // next local hour and picks a different entry: at 13:xx it sees 14:xx.
        TimeZone.setDefault(SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + 3_600_000, "an hour later"))
        try {
            runAndWait(second) { daily().any { it.id != second.id && it.state == WorkInfo.State.ENQUEUED } }
        } finally {
            // Restored in finally, so a failed wait does not leave later tests in the shifted
            // zone.
            TimeZone.setDefault(zone)
        }
        val hours = posted().map { shadowOf(it.contentIntent).savedIntent.getStringExtra("notification_time") }
        // Two distinct hours show that each reminder's intent kept its own extra instead of both
        // carrying the same one.
        assertEquals(2, hours.toSet().size)
    }

    /** No entry for this hour (the run came late): nothing is posted and the next run is enqueued. */
    @Test
    fun noEntryForTheHourPostsNothingAndEnqueuesNextRun() {
        // Twelve hours from now, modulo 24: at 15 this gives 3, so the only entry cannot match the
        // run's hour.
        val other = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24
        val first = startWith("{\"notifications\":[${entry(other)}]}")
        runAndWait(first) { daily().any { it.id != first.id && it.state == WorkInfo.State.ENQUEUED } }
        assertTrue(posted().isEmpty())
        // The fetched config is still stored in preferences even though nothing was posted.
        assertNotEquals(null, context.getSharedPreferences("PREF_NOTIFICATION_CONFIG", Context.MODE_PRIVATE).getString("KEY_NOTIFICATION_CONFIG", null))
    }
}
