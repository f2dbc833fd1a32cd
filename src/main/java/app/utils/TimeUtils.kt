/*
 * Turns a count of milliseconds into clock text and drops any fraction of a second.
 */
package app.utils

import java.util.Locale

/**
 * Formats media times for the lists and the playback screens.
 */
object TimeUtils {
    /** Milliseconds as m:ss, or h:mm:ss from one hour up; negative values count as 0. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val totalSeconds = millis.coerceAtLeast(0) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        // 3,725,000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, so it gives 1:02:05;
        // 59,999 ms gives 00:59, with minutes padded to two digits.
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
