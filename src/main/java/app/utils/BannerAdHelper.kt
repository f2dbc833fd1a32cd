/*
 * Screens pass a container or native ad view and a configuration key, and every call goes to the
 * AdManager instance obtained for the given context. showBanner and load are other names for
 * loadBanner, and loadAd for loadNativeAd, so any of them behaves identically.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import app.ads.NativeAd
import app.ads.ResultCallback
import com.veltelix.ads.NativeAdView

/** The screens' entry points to banner and native ads, through the shared AdManager. */
object BannerAdHelper {
    /** Loads the banner configured under key into container; container is hidden when none can show. */
    fun loadBanner(activity: Activity, container: ViewGroup, key: String) {
        AdManager.getInstance(activity).showBanner(activity, key, container)
    }

    fun showBanner(activity: Activity, container: ViewGroup, key: String) = loadBanner(activity, container, key)

    fun load(activity: Activity, container: ViewGroup, key: String) = loadBanner(activity, container, key)

    /** Loads the native ad configured under key into view; view is hidden when none loads. */
    fun loadNativeAd(context: Context, view: NativeAdView, key: String) {
        AdManager.getInstance(context).loadNativeAd(context, key, object : ResultCallback<NativeAd> {
            override fun onSuccess(result: NativeAd) {
                // The view is made visible before render fills it, so a view hidden by an earlier
                // failure shows again after a later success.
                view.visibility = View.VISIBLE
                result.render(view)
            }

            override fun onFailure(exception: Exception) {
                // Only visibility changes on failure; nothing is retried and the exception is
                // dropped.
                view.visibility = View.GONE
            }
        })
    }

    fun loadAd(context: Context, view: NativeAdView, key: String) = loadNativeAd(context, view, key)
}
