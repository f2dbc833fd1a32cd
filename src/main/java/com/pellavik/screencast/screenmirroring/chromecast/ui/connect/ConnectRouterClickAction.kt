/*
 * Handles a tap on a media route by first deciding whether to show the remove-ads screen and then
 * selecting the route. The upsell opens only when all four checks pass: the account is not
 * premium, the remote flag allows it, the shared ConnectFragment.canShowSearching flag is still
 * set, and the fragment's mediaPosition is negative. The route is selected and the click is logged
 * in every case.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.connect

import app.analytics.Utils
import android.content.Context
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.config.RemoteConfig
import androidx.mediarouter.media.MediaRouter
import app.ui.removeads.RemoveAdsFragmentArgs
import app.ui.navigateSafely

class ConnectRouterClickAction(private val fragment: ConnectFragment) :
    (MediaRouter.RouteInfo) -> Unit {
    override fun invoke(route: MediaRouter.RouteInfo) {
        val isPremium = fragment.requireContext().getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
            .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)
        if (!isPremium) {
            // A missing remote value is treated as true, so the upsell is on by default.
            val isShowPackageAdsAfterConnect = RemoteConfig().getBoolean("key_config_is_show_iap_after_connect") ?: true
            if (isShowPackageAdsAfterConnect && ConnectFragment.canShowSearching && (fragment.mediaPosition < 0)) {
                // The shared flag is cleared before navigating, so later clicks skip the upsell
                // until something sets it again.
                ConnectFragment.canShowSearching = false
                try {
                    fragment.navigateSafely(
                        R.id.removeAdsFragment,
                        RemoveAdsFragmentArgs(isShowAfterConnect = true).toBundle()
                    )
                } catch (e: Exception) {
                }
            }
        }
        // Because any navigation exception is caught above, this line still runs.
        fragment.mediaRouter.selectRoute(route)
        Utils.eventLog.logEvent(fragment.requireContext(), "event_click_connect_router", null)
    }
}
