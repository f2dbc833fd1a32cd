/*
 * Gives lazy access to the shared AdConfigManager and the two open-app manager singletons, plus a
 * Settings object. Each lazy value is resolved on first access only.
 */
package app.ads

import android.app.Application
import app.ads3.AdConfigManager
import com.veltelix.ads.AdmobOpenAppManager
import com.veltelix.ads.AdxOpenAppManager

class OpenAppManager(application: Application) {

    companion object {
        @JvmField
        var instance: OpenAppManager? = null
    }

    private val configLazy by lazy {
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(application)
        }
        AdConfigManager.instance!!
    }

    /**
     * Throws if AdmobOpenAppManager.instance was not set before first access.
     */
    private val admobManagerLazy by lazy {
        AdmobOpenAppManager.instance!!
    }

    private val adxManagerLazy by lazy {
        AdxOpenAppManager.instance!!
    }

    val admobManager get() = admobManagerLazy

    /** Whether the open-app managers may show an ad when the app comes back to the foreground. */
    class Settings {
        var isAppResumeEnabled = false
    }

    val settings = Settings()

}
