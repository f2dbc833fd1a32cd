package com.veltelix.notification

import androidx.annotation.Keep
import bi.b_2

/**
 * This is read as JSON from KEY_NOTIFICATION_CONFIG. With an empty list, nothing is shown or
 * scheduled.
 */
@Keep
data class NotificationConfig(
    @b_2("notifications") val notifications: List<Notification>
)
