/*
 * Gson maps each notification entry to this class: the hour and minute it fires, the text it
 * shows, and optional string extras such as thumb_url.
 */
package com.veltelix.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Notification(
    @SerializedName("hour_of_day") val hourOfDay: Int,
    @SerializedName("min_of_hour") val minOfHour: Int? = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("extra") val extra: Map<String, String>? = null
)
