package http

import app.ads3.AdsConfiguration

/**
 * Holds the app's ads configuration for the ad providers. The rest of the original class is
 * another library's code that nothing here calls (ChannelSupportSdk.kt, out of the build).
 */
class ChannelSupport {

    companion object {
        /**
         * Shared and mutable; null until assigned.
         */
        @JvmField
        var pool: AdsConfiguration? = null
    }
}
