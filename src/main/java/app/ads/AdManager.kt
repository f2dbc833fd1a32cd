package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads3.AdConfigManager
import app.sdk.AdsSdk
import com.veltelix.ads.AdmobOpenAppManager
import com.veltelix.ads.AdxOpenAppManager

class AdManager(context: Context) {

    companion object {
        @JvmField
        var instance: AdManager? = null

        /** The shared AdManager, created with this context on first use. */
        @JvmStatic
        fun getInstance(context: Context): AdManager {
            if (instance == null) {
                instance = AdManager(context)
            }
            return instance!!
        }
    }

    private val configHolder by lazy {
        AdConfigHolder(context)
    }

    private val interstitialManagerLazy by lazy {
        InterstitialManager(context)
    }

    val interstitialManager get() = interstitialManagerLazy

    // The name the splash screen's runnable reads it under
    val interstitials get() = interstitialManager

    private val rewardManagerLazy by lazy {
        RewardedManager(context)
    }


    val rewardManager get() = rewardManagerLazy

    /**
     * Throws unless the OpenAppManager, AdmobOpenAppManager and AdxOpenAppManager instances
     * already exist. Both open-app managers then follow the whole process lifecycle.
     */
    fun registerAppOpen(): AdManager {
        OpenAppManager.instance!!
        val admobManager = AdmobOpenAppManager.instance!!
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(admobManager)
        val adxManager = AdxOpenAppManager.instance!!
        lifecycle.addObserver(adxManager)
        return this
    }

    private val bannerLazy by lazy {
        BannerLoader(context)
    }


    private val nativeLazy by lazy {
        NativeLoader(context)
    }


    fun loadNativeAd(context: Context, key: String): AdManager {
        nativeLazy.loadNativeAd(context, key, RunnableCallback())
        return this
    }

    /** Loads the native ad configured under key and hands it, or the failure, to callback. */
    fun loadNativeAd(context: Context, key: String, callback: ResultCallback<NativeAd>?): AdManager {
        nativeLazy.loadNativeAd(context, key, callback)
        return this
    }

    /**
     * Shows the banner configured under key in group, trying its units in turn. group is hidden
     * when ads are disabled or no enabled unit is left.
     */
    fun showBanner(activity: Activity, key: String, group: ViewGroup): AdManager {
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val config = AdConfigManager.instance!!
        if (!config.isAdsEnabled()) {
            group.visibility = View.GONE
            return this
        }
        // A copy, because failed units are removed from the list during the waterfall.
        val units = config.loadConfig()?.units?.get(key)?.let { ArrayList(it) }
        bannerLazy.showBanner(activity, key, units, group, null)
        return this
    }


    /**
     * callback runs at once when ads are disabled, the cached ad is null, the gap is too short or
     * no unit is enabled. Otherwise it is handed to show or loadAndShow.
     */
    fun showInterstitial(activity: Activity, key: String, callback: Runnable): AdManager {
        val interstitial = interstitialManager
        val message = "show $key"
        // Throws if AdsSdk.debugOptions has not been set.
        val debugOptions = AdsSdk.debugOptions!!
        if (debugOptions.debug) {
            Log.d("InterstitialAds", message)
        }
        // Creates the shared config on demand, so this works even if nothing created it earlier.
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val config = AdConfigManager.instance!!
        if (!config.isAdsEnabled()) {
            callback.run()
        } else if (interstitial.ads.containsKey(key)) {
            val ad = interstitial.ads[key]
            if (ad == null) {
                callback.run()
            } else {
                // Minimum gap between two interstitials: configured seconds, 30 by default
                val appConfig = interstitial.config.loadConfig()
                val intervalSeconds = appConfig?.config?.interval ?: 30
                // For example, 30 gives 30000 ms, so a show 10 s after the last one is skipped.
                val interval = intervalSeconds * 1000L
                if (System.currentTimeMillis() - interstitial.lastShowTime < interval) {
                    callback.run()
                } else {
                    ad.show(activity, ReloadShowCallback(interstitial, activity, callback, key))
                }
            }
        } else {
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val currentConfig = AdConfigManager.instance!!
            val units = currentConfig.loadConfig()?.units?.get(key)
            val enabledUnits = units?.filter { it.enable }
            // Loading is started only if the key has at least one enabled unit.
            if (!enabledUnits.isNullOrEmpty()) {
                interstitial.loadAndShow(activity, key, callback)
            } else {
                callback.run()
            }
        }
        return this
    }

    /**
     * Only the fixed key "reward_ads" is looked up. If it maps to null, nothing is shown and the
     * listener gets an error.
     */
    fun showRewardAd(activity: Activity, listener: RewardedManager.RewardedAdListener): AdManager {
        val rewarded = rewardManager
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val config = AdConfigManager.instance!!
        if (!config.isAdsEnabled()) {
            listener.onError("show ads error, Ad is disable")
        } else if (rewarded.ads.containsKey("reward_ads")) {
            val ad = rewarded.ads["reward_ads"]
            if (ad != null) {
                val showListener = RewardedAdCallback(listener, rewarded, activity)
                ad.show(activity, showListener, showListener)
            } else {
                listener.onError("show ads error, Ad was not loaded")
            }
        } else {
            listener.onError("load ads error, Reward was not init")
        }
        return this
    }

    // The name the rewarded-ad runnable calls showRewardAd under
    fun showRewarded(activity: Activity, listener: RewardedManager.RewardedAdListener): AdManager {
        return showRewardAd(activity, listener)
    }
}
