/*
 * Turns a JSON object into AdManagerConfig. config is filled only when "configs" is present and
 * units only when "units" is present, so a missing section keeps AdManagerConfig's defaults.
 */
package app.utils

import app.ads3.AdManagerConfig
import app.ads3.AdUnitItem
import app.ads3.IntervalConfig
import org.json.JSONObject

/**
 * Reads the ads configuration in the form AdConfigManager.saveConfig writes it:
 * {"configs":{"enable","interval"}, "units":{key:[{"unit_id","network","enable"}]}}.
 */
object AdManagerParser {
    fun parse(json: JSONObject): AdManagerConfig {
        val result = AdManagerConfig()
        json.optJSONObject("configs")?.let { configs ->
            result.config = IntervalConfig().apply {
                // A missing enable counts as true, and a missing interval keeps IntervalConfig's
                // own value.
                enabled = configs.optBoolean("enable", true)
                if (configs.has("interval")) interval = configs.getInt("interval")
            }
        }
        json.optJSONObject("units")?.let { units ->
            val map = LinkedHashMap<String, MutableList<AdUnitItem>>()
            for (key in units.keys()) {
                // getJSONArray and getString throw JSONException when a key does not hold an array
                // or an entry lacks network, so one bad entry fails the whole parse. A missing
                // unit_id or enable falls back to defaults. LinkedHashMap keeps the keys in the
                // JSON order.
                val array = units.getJSONArray(key)
                map[key] = MutableList(array.length()) { i ->
                    val unit = array.getJSONObject(i)
                    AdUnitItem(unit.getString("network"), unit.optString("unit_id"), unit.optBoolean("enable", true))
                }
            }
            result.units = map
        }
        return result
    }
}
