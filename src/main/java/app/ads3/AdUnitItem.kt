/*
 * Describes one ad unit and turns a list of them into the JSON array that AdConfigManager stores
 * for each provider, using the keys unit_id, network and enable.
 */
package app.ads3

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class AdUnitItem(
    val adNetwork: String, // 广告平台
    val adUnit: String, // 广告 id
    var enable: Boolean // 是否启用
) {
    /**
     * Combines all three fields in the same way equals compares them, so two items that differ
     * only in enable are unequal and hash apart.
     */
    override fun hashCode(): Int {
        var result = adNetwork.hashCode()
        result = 31 * result + adUnit.hashCode()
        result = 31 * result + (if (enable) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AdUnitItem)
            return false
        if (adNetwork != other.adNetwork)
            return false
        if (adUnit != other.adUnit)
            return false
        if (enable != other.enable)
            return false
        return true
    }

    companion object {
        val serializer = AdUnitListSerializer()
    }

    class AdUnitListSerializer {
        /**
         * 广告内容序列化
         */
        fun toJsonArray(list: List<AdUnitItem>): JSONArray? {
            // Returns null rather than an empty array, which lets the caller omit that provider
            // entirely.
            if (list.isEmpty())
                return null

            val array = JSONArray()
            for (item in list) {
                val adUnitJson = item?.run {
                    try {
                        JSONObject().apply {
                            put("unit_id", adUnit)
                            put("network", adNetwork)
                            put("enable", enable)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                }
                if (adUnitJson != null)
                    array.put(adUnitJson)
            }

            return array
        }
    }
}
