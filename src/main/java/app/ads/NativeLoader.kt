/*
 * Loads a native ad for a config key, falling back through that key's ad units until one loads.
 * loadNativeAd checks that config is loaded and ads are enabled, copies the key's unit list and
 * starts createNativeAd. Each failed load reaches NativeLoadCallback, which removes that unit and
 * calls createNativeAd again on the same list. Ads that load are stored in nativeAds under their
 * key.
 */
package app.ads

import android.content.Context
import ads.callback.NativeAdProvider
import ads2.NativeAdLoader
import app.ads2.MaxNativeAdProvider
import app.ads3.AdConfigManager
import app.ads3.AdUnitItem
import app.enumutil.EnumUtil
import app.nativead.DefaultNativeAd
import app.adtype.AdNetworkNames
import app.sdk.AdsSdk
import java.util.Locale

class NativeLoader(context: Context) {
    /**
     * The shared AdConfigManager, which init creates with this context only if none exists yet.
     */
    private val config: AdConfigManager
    /**
     * Holds the last ad that loaded for each key. A later success for the same key replaces it.
     */
    private val nativeAds = HashMap<String, NativeAd>()

    init {
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(context)
        }
        val config = AdConfigManager.instance!!
        this.config = config
    }

    fun loadNativeAd(context: Context, key: String, callback: ResultCallback<NativeAd>?) {
        val appConfig = config.loadConfig()
        // Every failure path reports through callback, so with a null callback, failures go
        // unreported.
        if (appConfig == null || !config.isAdsEnabled()) {
            if (callback != null) {
                callback.onFailure(NullPointerException("Load native on ad disabled"))
            }
            return
        }

        // Null when key is empty, the units map is null, key is absent, or key maps to null.
        val listItem: List<AdUnitItem>? =
            if (key.isNotEmpty()) {
                appConfig.units?.let { map ->
                    if (map.containsKey(key)) map[key]
                    else null
                }
            } else null

        if (listItem == null) {
            if (callback != null) {
                callback.onFailure(NullPointerException("Load native on no ad config"))
            }
            return
        }

        // Copied so that removing failed units never changes the list held by the config.
        val list = ArrayList(listItem)

        if (list.isEmpty()) {
            if (callback != null) {
                callback.onFailure(NullPointerException("Load native on no ad config"))
            }
            return
        }

        // The wrapper stores the ad before forwarding it, and passes failures through unchanged.
        createNativeAd(context, key, list, object : ResultCallback<NativeAd> {
            override fun onSuccess(data: NativeAd) {
                nativeAds[key] = data
                if (callback != null) {
                    callback.onSuccess(data)
                }
            }

            override fun onFailure(e: Exception) {
                if (callback != null) {
                    callback.onFailure(e)
                }
            }
        })
    }

    /**
     * Runs one waterfall step. It loads the first enabled unit in list, or fails with "Ads unit is
     * null" when list is null or has no enabled unit left.
     */
    fun createNativeAd(
        context: Context,
        key: String,
        list: MutableList<AdUnitItem>?,
        callback: ResultCallback<NativeAd>?
    ) {
        val adItem = list?.firstOrNull {
            it.enable
        }
        if (adItem == null) {
            callback?.onFailure(NullPointerException("Ads unit is null"))
            return
        }
        val adNetworkName = adItem.adNetwork

        // Network index whose name matches the configured one, ignoring case; 0 when none matches
        var adNetwork = 0
        if (adNetworkName != null) {
            for (network in EnumUtil.values(4)) {
                val name = AdNetworkNames.nameOf(network).lowercase(Locale.getDefault())
                if (name == adNetworkName.lowercase(Locale.getDefault())) {
                    adNetwork = network
                    break
                }
            }
        }
        val adsLoaded: NativeAd?
        if (adNetwork == 1) {
            val adUnit = adItem.adUnit
            // In debug mode, a fixed unit id replaces the configured one.
            adsLoaded = if (AdsSdk.debugOptions!!.debug) {
                NativeAdLoader("ca-app-pub-3940256099942544/2247696110")
            } else {
                NativeAdLoader(adUnit)
            }
        } else if (adNetwork == 2) {
            adsLoaded = DefaultNativeAd()
        } else if (adNetwork == 3) {
            val adUnit = adItem.adUnit
            adsLoaded = MaxNativeAdProvider(adUnit)
        } else if (adNetwork == 4) {
            val adUnit = adItem.adUnit
            adsLoaded = if (AdsSdk.debugOptions!!.debug) {
                NativeAdProvider("/6499/example/native")
            } else {
                NativeAdProvider(adUnit)
            }
        } else {
            // A name that matches no index gives null here, which fails the whole request below
            // instead of moving on to the next unit.
            adsLoaded = null
        }

        if (adsLoaded != null) {
            adsLoaded.load(
                context,
                NativeLoadCallback(callback, list, adItem, this, context, key)
            )
            return
        }
        callback?.onFailure(NullPointerException("Ads unit is null"))
    }

    class NativeLoadCallback(
        private val callback: ResultCallback<NativeAd>?,
        private val list: MutableList<AdUnitItem>?,
        private val adItem: AdUnitItem,
        private val nativeLoader: NativeLoader,
        private val context: Context, private val key: String
    ) : AdCallback {
        override fun onAdFailed() {
            // Removing the failed unit makes the retry pick the next enabled one. For example, [A,
            // B] loads A, then B after A fails, and then fails once B fails too.
            list?.remove(adItem)
            nativeLoader.createNativeAd(context, key, list, callback)
        }

        override fun onAdLoaded(view: NativeAd) {
            callback?.onSuccess(view)
        }
    }
}
