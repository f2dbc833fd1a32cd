/*
 * Checks that the messaging service posts a notification only for a push with a body, gives it a
 * default title, and points it at MainActivity.
 */
package com.veltelix.analytics.notification

import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {

    /** A push message with a body is shown (titled Update when it has no title); others are not. */
    @Test
    fun pushWithBodyIsShownOthersAreNot() {
        val service = Robolectric.buildService(VeltelixFirebaseMessagingService::class.java).create().get()
        // The shadow records every notification the service posts, so isEmpty and single() check
        // exactly what was shown.
        val posted = shadowOf(service.getSystemService(NotificationManager::class.java))

        // A title alone and a data-only message both post nothing.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.notification.title" to "Only a title")))
        service.onMessageReceived(RemoteMessage(bundleOf("from" to "data only")))
        assertTrue(posted.allNotifications.isEmpty())

        service.onMessageReceived(RemoteMessage(bundleOf("gcm.notification.body" to "New TVs supported")))
        val notification = posted.allNotifications.single()
        assertEquals("Update", notification.extras.getString("android.title"))
        assertEquals("New TVs supported", notification.extras.getString("android.text"))
        // The content intent, when fired, starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
