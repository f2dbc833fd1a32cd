package com.veltelix.notification

import androidx.annotation.Keep
import bi.b_2

/**
 * hourOfDay is compared with Calendar.HOUR_OF_DAY, so it ranges 0–23. A null minOfHour counts as
 * minute 0.
 */
@Keep
data class Notification(
    @b_2("hour_of_day") val hourOfDay: Int,
    @b_2("min_of_hour") val minOfHour: Int? = 0,
    @b_2("message") val message: String = "",
    @b_2("title") val title: String = "",
    @b_2("extra") val extra: Map<String, String>? = null
)
