/*
 * Holds the parsed interval settings and ad unit lists keyed by provider.
 */
package app.ads3

/**
 * 存储所有广告配置信息
 */
class AdManagerConfig {
    var config: IntervalConfig? = null // 广告弹出间隔控制
    var units: Map<String, MutableList<AdUnitItem>>? = null
}
