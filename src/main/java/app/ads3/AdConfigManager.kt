/*
 * Keeps one in-memory AdManagerConfig and mirrors it as JSON under the key "ad_manager" in a
 * private SharedPreferences file. loadConfig reads the stored JSON the first time it is needed.
 * When nothing was stored, it falls back to the bundled asset named by
 * ChannelSupport.pool.defaultAds. It then passes the parsed result to saveConfig, which caches it
 * and writes it back. isAdsEnabled reads through loadConfig, while disableInterval changes only
 * the cached object. The companion holds a mutable shared reference that this class never assigns
 * itself.
 */
package app.ads3

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.utils.AdManagerParser
import app.utils.AssetReader
import http.ChannelSupport
import org.json.JSONException
import org.json.JSONObject

/**
 * 广告配置管理类
 */
class AdConfigManager(val context: Context) {
    /**
     * 广告配置缓存
     */
    var config: AdManagerConfig? = null

    /**
     * 配置项存储
     */
    val preferences: Lazy<SharedPreferences> = lazy {
        // Opened only on the first access to preferences.value.
        context.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE)
    }

    companion object {
        /**
         * 单例访问的引用
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: AdConfigManager? = null
    }

    /**
     * json 配置文件读取
     */
    fun loadConfig(): AdManagerConfig? {
        // Once config is non-null it is returned unchanged; a parse that yields null leaves config
        // null, so the next call reads storage again.
        if (config == null) {
            // 读取持久化数据
            val jsonString = preferences.value.run {
                var json = getString("ad_manager", "")
                // 未执行过 save 时为 null 或 ""
                if (json.isNullOrEmpty()) {
                    // 初次使用，读取默认配置
                    json = AssetReader.readAsset(context, ChannelSupport.pool!!.defaultAds)
                }
                return@run json
            }

            // Empty or whitespace-only text gives null, and malformed JSON is printed and also
            // gives null.
            val parsed = when (jsonString.isEmpty()) {
                true -> null
                else -> try {
                    // 解析配置
                    if (jsonString.isBlank()) null
                    else AdManagerParser.parse(JSONObject(jsonString))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            }

            // Saving what was just read persists the asset default on first use, so later loads
            // find it in preferences.
            saveConfig(parsed)
        }
        return config
    }

    /**
     * 广告是否启用（只取决于广告间隔控制）
     */
    fun isAdsEnabled(): Boolean {
        // False when nothing could be loaded or the config has no interval section.
        return loadConfig()?.config?.enabled ?: false
    }

    /**
     * 临时禁用广告
     */
    fun disableInterval() {
        // Does nothing before a config is loaded, and the change is not written to preferences.
        config?.config?.enabled = false
    }

    /**
     * 保存广告配置到本地
     * 持久化
     */
    fun saveConfig(config: AdManagerConfig?) {
        // The cache is set before the null check, so null clears it but leaves the stored JSON as
        // it was.
        this.config = config
        if (config == null) return

        // 存储配置到本地
        val jsonStr = try {
            config.run {
                val data = JSONObject()

                // Written as "enable" and "interval"; getInterval writes 30 when no interval was
                // set.
                data.put(
                    "configs",
                    this.config?.let {
                        try {
                            JSONObject().apply {
                                put("enable", it.enabled)
                                put("interval", it.getInterval())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                )

                // A provider whose list is empty serializes to null and is left out of "units".
                data.put(
                    "units",
                    this.units?.let {
                        try {
                            JSONObject().apply {
                                for ((adProvider, adUnitList) in it.entries)
                                    adUnitList?.let { list ->
                                        list.run { return@run AdUnitItem.serializer.toJsonArray(list) }
                                            ?.let {
                                                put(adProvider, it)
                                            }
                                    }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                )

                data
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // 存储
        this@AdConfigManager.preferences.value.run {
            // commit writes synchronously before returning.
            edit()
                .putString("ad_manager", jsonStr.toString())
                .commit()
        }
    }
}
