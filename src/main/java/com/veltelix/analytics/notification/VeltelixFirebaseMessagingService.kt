/*
 * Shows a system notification for an incoming Firebase message only when it carries a notification
 * payload with a non-empty body, using "Update" when the title is missing.
 */
package com.veltelix.analytics.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import pushnotification.PushNotificationHelper

class VeltelixFirebaseMessagingService : FirebaseMessagingService() {
  private val notificationHelper by lazy { PushNotificationHelper(this) }
  
  override fun onMessageReceived(message: RemoteMessage) {

    if (message.notification == null) return

    val body: String = message.notification?.body ?: ""
    val title: String = message.notification?.title ?: "Update"
    if (body.isNotEmpty()) {
      notificationHelper.show(title, body)
    }
  }
}
