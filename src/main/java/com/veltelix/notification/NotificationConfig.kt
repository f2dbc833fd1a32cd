/*
 * This is the root object Gson parses from the stored config JSON.
 */
package com.veltelix.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationConfig(
    @SerializedName("notifications") val notifications: List<Notification>
)
