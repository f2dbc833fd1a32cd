/*
 * Shows a banner ad for a key by walking a list of ad units as a waterfall. showBanner takes the
 * first enabled unit, maps its network name to an index, builds a view from the matching factory
 * and adds it to the group. On a failed load, BannerShowCallback removes that unit from the same
 * list and calls showBanner again.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.callback.BannerAdProvider
import ads2.BannerAdViewFactory
import app.ads2.MaxBannerAdFactory
import app.ads3.AdUnitItem
import app.enumutil.EnumUtil
import app.adtype.AdNetworkNames
import app.sdk.AdsSdk
import app.utils.BannerAdFactory
import java.util.Locale

class BannerLoader(context: Context) {

    fun showBanner(
        activity: Activity,
        bannerKey: String,
        list: MutableList<AdUnitItem>?,
        group: ViewGroup,
        tag: String?
    ) {
        // Every BannerShowCallback in one waterfall shares this list. For example, with units [A
        // disabled, B, C], B is shown first, then C after B fails, and the group is hidden once C
        // fails too.
        var itemInfo = list?.firstOrNull {
            it.enable
        }
        if (itemInfo == null) {
            group.visibility = View.GONE
            return
        }

        val adNetworkName = itemInfo.adNetwork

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
        val banner: BannerAd
        if (adNetwork == 1) {
            val adUnit = itemInfo.adUnit
            // In debug mode, a fixed unit id replaces the configured one.
            banner = if (AdsSdk.debugOptions!!.debug) {
                BannerAdViewFactory("ca-app-pub-3940256099942544/6300978111")
            } else {
                BannerAdViewFactory(adUnit)
            }
        } else if (adNetwork == 2) {
            // This factory takes no unit id, so the configured adUnit is not used.
            banner = BannerAdFactory()
        } else if (adNetwork == 3) {
            val adUnit = itemInfo.adUnit
            banner = MaxBannerAdFactory(adUnit)
        } else if (adNetwork == 4) {
            val adUnit = itemInfo.adUnit
            banner = if (AdsSdk.debugOptions!!.debug) {
                BannerAdProvider("/6499/example/banner")
            } else {
                BannerAdProvider(adUnit)
            }
        } else {
            // A network that matches no index stops the waterfall here, without hiding the group
            // or trying the next unit.
            return
        }

        val adListener: AdLoadCallback = BannerShowCallback(
            list, itemInfo, this, activity, bannerKey, group, tag
        )
        // The view is added as soon as it is created, before its load result arrives. A null view
        // adds nothing.
        val bannerView = banner.createView(activity, adListener, tag)
        if (bannerView != null) {
            group.addView(bannerView)
        }
    }

    class BannerShowCallback(
        private val list: MutableList<AdUnitItem>?,
        private val item: AdUnitItem,
        private val bannerLoader: BannerLoader,
        private val activity: Activity,
        private val bannerKey: String,
        private val bannerGroup: ViewGroup,
        private val tag: String?
    ) : AdLoadCallback {
        /**
         * Removes the failed unit before retrying, so the retry cannot pick it again.
         */
        override fun onAdFailed() {
            list?.remove(item)
            bannerLoader.showBanner(activity, bannerKey, list, bannerGroup, tag)
        }

        override fun onAdLoaded() {

        }
    }
}
