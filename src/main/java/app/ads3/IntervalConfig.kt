/*
 * Holds the on/off flag and the interval for ad popups, returning 30 when the interval is unset.
 */
package app.ads3

/**
 * 广告弹出间隔控制
 */
class IntervalConfig {
    var enabled = true
    var interval: Int? = null

    fun getInterval(): Int {
        val sec = interval
        return sec ?: 30 // default to 30
    }
}
