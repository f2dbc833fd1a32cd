/*
 * Loads and shows interstitial ads by config key, keeping at most one loaded ad per key. A load
 * reads the shared AdConfigManager config and copies the key's unit list. It then tries the first
 * enabled unit, dropping each unit that fails to load, until one loads or none is left. A show is
 * allowed only after a minimum interval since lastShownTime. The show callbacks then update
 * isShowing and lastShownTime, remove the shown ad from the cache and start a reload. A failed
 * primary show falls back to the ad cached under backupKey.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads3.AdConfigManager
import app.ads3.AdUnitItem
import ads.callback.InterstitialAdProvider
import ads2.InterstitialAdLoader
import app.adnetwork.NetworkInterstitial
import app.adtype.AdNetworkNames
import app.ads2.MaxInterstitialProvider
import app.runtime.AdsRuntime
import java.util.Locale

class InterstitialManager(context: Context) {

    /**
     * This is the process-wide AdConfigManager.instance, created in init only if no manager has
     * created it yet.
     */
    val configStore: AdConfigManager

    /**
     * Milliseconds since the epoch of the last show. It starts at 0, so the first interval check
     * passes.
     */
    var lastShownTime: Long = 0
    var isShowing = false
    /**
     * An entry is removed only on dismissal, which lets the key load again.
     */
    val loadedInterstitials = HashMap<String, InterstitialAd>()

    // The names other callers use for the config store, the cache and the last show time
    val config get() = configStore
    val ads get() = loadedInterstitials
    @JvmField
    val loadedAds: HashMap<String, InterstitialAd> = loadedInterstitials
    val lastShowTime get() = lastShownTime

    /**
     * While this is empty, showBackupInterstitial never shows anything and goes straight to
     * onShowFailed.
     */
    var backupKey: String = ""

    /**
     * The runnable runs on shown or on failure but not on dismissal, so the caller continues as
     * soon as the ad appears.
     */
    private class RunnableShowCallback(private val runnable: Runnable?) :
        InterstitialShowCallback {
        override fun onShowFailed(message: String) {
            runnable?.run()
        }

        override fun onDismissed() {}
        override fun onShown() {
            runnable?.run()
        }
    }

    init {
        if (AdConfigManager.instance == null) AdConfigManager.instance = AdConfigManager(context)
        configStore = AdConfigManager.instance!!
    }

    /**
     * onDone runs on each early return and from the load callback, whether a unit loaded or all
     * failed, and it does not say which.
     */
    fun loadInterstitial(activity: Activity, configKey: String, onDone: Runnable?) {
        if (AdsRuntime.settings!!.debug) Log.d("InterstitialAds", "load $configKey")
        val config = configStore.loadConfig()
        if (config == null || !configStore.isAdsEnabled()) {
            onDone?.run(); return
        }

        val units = if (configKey.isNotEmpty() && config.units?.containsKey(configKey) == true)
            config.units?.get(configKey)!! else null
        if (units == null) {
            onDone?.run(); return
        }

        // The list is copied so that failed units can be removed during retries without changing
        // the config's own list.
        val list = ArrayList(units)
        if (list.isEmpty()) {
            onDone?.run(); return
        }


        // An ad already cached under the key counts as done. It stays until a show callback
        // removes it.
        if (loadedInterstitials.containsKey(configKey)) {
            onDone?.run()
            return
        }

        loadFromUnits(activity, configKey, list, object : InterstitialLoadCallback {
            override fun onAdLoaded(ad: InterstitialAd) {
                loadedInterstitials[configKey] = ad
                onDone?.run()
            }

            override fun onLoadFailed() {
                onDone?.run()
            }
        })
    }

    /**
     * Takes the first enabled unit and, when its load fails, removes it and calls itself again.
     * For example, with A and C enabled and B disabled, a failure of A moves on to C, and a
     * failure of C ends in onLoadFailed.
     */
    private fun loadFromUnits(
        activity: Activity,
        configKey: String,
        units: MutableList<AdUnitItem>?,
        callback: InterstitialLoadCallback?
    ) {
        val unit = units?.find { it.enable }
        if (unit == null) {
            callback?.onLoadFailed(); return
        }
        // Matches the unit's network name to an AdType ignoring case. A null or unmatched name
        // gives null.
        val networkType = unit.adNetwork?.let { network ->
            AdType.values().find {
                AdNetworkNames.nameOf(it).lowercase(Locale.getDefault()) ==
                    network.lowercase(Locale.getDefault())
            }
        }

        // In debug mode, a fixed unit id replaces unit.adUnit for two networks. Any AdType not
        // listed gives null, which fails the whole load instead of moving on to the next unit.
        val ad: InterstitialAd? = when (networkType) {
            AdType.ADMOB_TYPE -> InterstitialAdLoader(
                if (AdsRuntime.settings!!.debug)
                    "ca-app-pub-3940256099942544/1033173712"
                else unit.adUnit
            )

            AdType.APP_LOVIN_TYPE -> NetworkInterstitial()
            AdType.AD_MANAGER_TYPE -> MaxInterstitialProvider(unit.adUnit)
            AdType.BACKFILL_ADS_TYPE -> if (AdsRuntime.settings!!.debug)
                InterstitialAdProvider("/6499/example/interstitial")
            else InterstitialAdProvider(unit.adUnit)

            else -> null
        }

        if (ad == null) {
            callback?.onLoadFailed()
            return
        }

        ad.load(activity, object : InterstitialLoadCallback {
            override fun onAdLoaded(loadedAd: InterstitialAd) {
                callback!!.onAdLoaded(loadedAd)
            }

            override fun onLoadFailed() {
                units?.remove(unit)
                loadFromUnits(activity, configKey, units, callback)
            }
        })
    }

    /**
     * Loads the ad configured under configKey and shows it, subject to the minimum interval
     * between shows. onDone runs once the ad is shown, or at once when nothing could be shown.
     */
    fun loadAndShow(activity: Activity, configKey: String, onDone: Runnable) {
        loadInterstitial(activity, configKey) {
            val ad = loadedInterstitials[configKey]
            // The interval is in seconds and defaults to 30. With interval 30 and the last show
            // 12000 ms ago, 12000 < 30000, so onDone runs without showing anything.
            val interval = configStore.loadConfig()?.config?.interval ?: 30
            if (ad == null || System.currentTimeMillis() - lastShownTime < interval * 1000L) {
                onDone.run()
            } else {
                ad.show(activity, ReloadShowCallback(this, activity, onDone, configKey))
            }
        }
    }

    /**
     * Every failure path reports through onShowFailed, which runs onDone at once.
     */
    fun showBackupInterstitial(activity: Activity, onDone: Runnable?) {
        val showCallback: InterstitialShowCallback = RunnableShowCallback(onDone)

        if (AdsRuntime.settings!!.debug) Log.d("InterstitialAds", "showBackupInterstitialInNeed")

        if (backupKey.isNotEmpty() && loadedInterstitials.containsKey(backupKey)) {
            if (AdsRuntime.settings!!.debug) {
                Log.d("InterstitialAds", """showBackupInterstitialInNeed success $backupKey""")
            }
            val ad: InterstitialAd? = loadedInterstitials[backupKey]
            if (ad == null) {
                showCallback.onShowFailed("No ad loaded")
                return
            }

            val config = configStore.loadConfig()
            val interval = config?.config?.interval ?: 30

            if (System.currentTimeMillis() - lastShownTime < interval * 1000L) {
                showCallback.onShowFailed("Interval does not matches")
                return
            }

            // DelegatingShowCallback updates the manager's state and reloads the backup key after
            // dismissal.
            ad.show(activity, DelegatingShowCallback(showCallback, this, activity))
        } else {
            showCallback.onShowFailed("No ad loaded")
        }
    }


}
