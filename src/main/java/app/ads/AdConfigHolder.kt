package app.ads

import android.content.Context
import app.ads3.AdConfigManager

/**
 * Holds the shared AdConfigManager, creating it on first use. The SDK callbacks the original class
 * also implemented are code that nothing here calls (AdConfigHolderSdk.kt, out of the build).
 */
class AdConfigHolder {
    private val target: Any

    constructor(context: Context) {
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(context)
        }
        val config = AdConfigManager.instance!!
        this.target = config
    }
}
