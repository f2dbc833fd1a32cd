/*
 * A blank value keeps the stored configuration. Malformed JSON only prints its stack trace. In
 * both cases adLoader still runs on the settings already stored.
 */
package app.ads3

import android.app.Activity
import app.config.RemoteConfig
import app.utils.AdManagerParser
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs once the splash screen's remote config fetch has ended. An ads configuration served under
 * "ad_manager" (the form AdConfigManager stores) replaces the stored one; then the splash ad step
 * (adLoader) runs, unless the activity is already going away.
 */
class RemoteConfigCallback(
    private val remoteConfig: RemoteConfig,
    private val adConfigManager: AdConfigManager,
    private val activity: Activity,
    private val adLoader: Runnable
) : Runnable {
    override fun run() {
        val json = remoteConfig.getString("ad_manager")
        if (json.isNotBlank()) {
            try {
                adConfigManager.saveConfig(AdManagerParser.parse(JSONObject(json)))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Checked after saving, so a new configuration is kept even when the activity is finishing
        // and the ad step is skipped.
        if (!activity.isFinishing && !activity.isDestroyed) {
            adLoader.run()
        }
    }
}
