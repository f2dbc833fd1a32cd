/*
 * Fixed values for starting the ad platforms: the startApp id, the asset name of the default ad
 * config, a debug flag and test device ids. equals, hashCode and toString cover these four values.
 * enableKey is not included in any of them, so instances that differ only in enableKey compare
 * equal.
 */
package app.ads3

/**
 * 广告相关的必要参数
 * 启动广告平台配置
 */
class AdsConfiguration {
    // 作用于 startApp 后台
    val startAppId = "YOUR_STARTAPP_APP_ID"

    // 默认广告配置
    val defaultAds = "app.JSON"

    @JvmField
    val isDebug = false

    // The name the ad managers read isDebug under
    val debug: Boolean
        get() = isDebug

    /**
     * Empty, so no device is registered as a test device.
     */
    val testDeviceIds: List<String> = emptyList()

    // json 文件相关
    var enableKey = "enable"

    override fun hashCode(): Int {
        var result = startAppId.hashCode()
        result = 31 * result + defaultAds.hashCode()
        result = 31 * result + (if (isDebug) 1 else 0)
        result = 31 * result + testDeviceIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "Configuration(startAppId=$startAppId, defaultAds=$defaultAds, isDebug=$isDebug, testDeviceIds=$testDeviceIds)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdsConfiguration)
            return false
        if (startAppId != other.startAppId)
            return false
        if (defaultAds != other.defaultAds)
            return false
        if (isDebug != other.isDebug)
            return false
        if (testDeviceIds != other.testDeviceIds)
            return false
        return true
    }
}
