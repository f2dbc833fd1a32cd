/*
 * Loads rewarded ads by config key into a cache, in the same way as InterstitialManager. It reads
 * the shared AdConfigManager config, copies the key's unit list and tries enabled units one at a
 * time until one loads. The caller is told only through a plain Runnable, wrapped by
 * RunnableRewardedLoadCallback, with RewardedLoadForwarder placed in front to store the ad.
 * RewardedAdListener turns show and load events into onAdReady and onAdError for listeners such as
 * RewardedAdCallback.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.ads3.AdConfigManager
import app.ads3.AdUnitItem
import ads.callback.RewardedAdProvider
import ads2.RewardedAdLoader
import app.adnetwork.NetworkRewarded
import app.adtype.AdNetworkNames
import app.runtime.AdsRuntime
import java.util.Locale

class RewardedManager(context: Context) {

    /**
     * The process-wide AdConfigManager.instance, created here only if no manager has created it
     * yet.
     */
    val configStore: AdConfigManager

    @JvmField
    val loadedRewarded = HashMap<String, RewardedAd>()

    // The name AdManager reads the cache under
    val ads get() = loadedRewarded

    /**
     * The runnable runs on both success and failure, and the failure message is dropped, so the
     * caller learns only that loading finished.
     */
    private class RunnableRewardedLoadCallback(private val runnable: Runnable?) :
        RewardedLoadCallback {
        override fun onLoadFailed(message: String) {
            runnable?.run()
        }

        override fun onAdLoaded(ad: RewardedAd) {
            runnable?.run()
        }
    }

    init {
        if (AdConfigManager.instance == null) AdConfigManager.instance = AdConfigManager(context)
        configStore = AdConfigManager.instance!!
    }

    /**
     * onShow reports onAdReady only if setEarnedReward ran first. Otherwise it reports onAdError with
     * an empty message. Subclasses may override only onDismiss.
     */
    abstract class RewardedAdListener : ShowListener, LoadListener {
        /**
         * Filled in by setEarnedReward. onShow checks it to choose between onAdReady and
         * onAdError.
         */
        @JvmField
        var loadedAd: EarnedReward? = null

        abstract fun onAdReady(loadedAd: EarnedReward)
        abstract fun onAdError(message: String)
        final override fun onShow() {
            if (loadedAd != null) {
                onAdReady(loadedAd!!)
            } else {
                onAdError("")
            }
        }

        final override fun onError(message: String) {
            onAdError(message)
        }

        override fun onDismiss() {}

        // A failed show is reported like any other error.
        final override fun onFailed(message: String) {
            onError(message)
        }

        final override fun setEarnedReward(ad: EarnedReward) {
            this.loadedAd = ad
        }
    }

    /**
     * done runs on every early return and from the load callback, whatever the outcome.
     */
    fun loadRewarded(activity: Activity, configKey: String, done: Runnable?) {
        val callback: RewardedLoadCallback = RunnableRewardedLoadCallback(done)
        val config = configStore.loadConfig()
        if (config != null && configStore.isAdsEnabled()) {
            val unitList = if (configKey.isEmpty()
                || config.units == null
                || !config.units!!
                    .containsKey(configKey)
            ) null
            else
                config.units!![configKey]!!

            if (unitList != null) {
                // A working copy, so that failed units can be removed during retries without
                // changing the config's list.
                val orderedUnits: MutableList<AdUnitItem> = ArrayList(unitList)
                if (orderedUnits.isEmpty()) {
                    callback.onLoadFailed("load ad error, Ads units is empty")
                    return
                }

                // An ad already cached for the key is reported as a failure, so done still runs.
                if (loadedRewarded.containsKey(configKey)) {
                    callback.onLoadFailed("load add error, Ads already loaded")
                    return
                }

                loadFromUnits(activity, configKey, orderedUnits, RewardedLoadForwarder(this, configKey, callback))
            } else {
                callback.onLoadFailed("load ad error, Ads collection was not found")
            }
        } else {
            callback.onLoadFailed("load ad error, Ads does not config")
        }
    }

    /**
     * Each failed load removes the unit it tried and retries with the first enabled unit left. For
     * example, with A and B both enabled, if A fails and B loads, the callback receives B's ad.
     */
    private fun loadFromUnits(
        activity: Activity,
        configKey: String,
        units: MutableList<AdUnitItem>?,
        callback: RewardedLoadCallback?
    ) {
        val unit = units?.find { it.enable }
        if (unit == null) {
            callback?.onLoadFailed("Ad was not configured");
            return
        }
        val networkType = unit.adNetwork?.let { networkName ->
            AdType.values().find {
                AdNetworkNames.nameOf(it).lowercase(Locale.getDefault()) ==
                    networkName.lowercase(Locale.getDefault())
            }
        }

        // Only three AdType values map to a rewarded ad. Any other value, including
        // AD_MANAGER_TYPE, gives null.
        val ad: RewardedAd? = when (networkType) {
            AdType.ADMOB_TYPE -> RewardedAdLoader(
                if (AdsRuntime.settings!!.debug) "ca-app-pub-3940256099942544/5224354917" else unit.adUnit
            )

            AdType.APP_LOVIN_TYPE -> NetworkRewarded()
            AdType.BACKFILL_ADS_TYPE -> if (AdsRuntime.settings!!.debug)
                RewardedAdProvider("/6499/example/rewarded")
            else RewardedAdProvider(unit.adUnit)

            else -> null
        }

        // An unmapped network ends the load here instead of trying the next unit.
        if (ad == null) {
            callback?.onLoadFailed("Ad was not configured"); return
        }

        ad.load(activity, object : RewardedLoadCallback {
            override fun onAdLoaded(loadedAd: RewardedAd) {
                callback!!.onAdLoaded(loadedAd)
            }

            override fun onLoadFailed(message: String) {
                units?.remove(unit)
                loadFromUnits(activity, configKey, units, callback)
            }
        })
    }
}
