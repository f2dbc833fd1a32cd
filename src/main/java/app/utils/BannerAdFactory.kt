/*
 * Builds a StartApp banner view and reports its outcome through the optional callback: onReceiveAd
 * leads to onAdLoaded and onFailedToReceiveAd to onAdFailed, while impressions and clicks are
 * ignored. The view is returned straight away, before loading finishes, and placement is never
 * read.
 */
package app.utils

import android.app.Activity
import android.view.View
import app.ads.AdLoadCallback
import app.ads.BannerAd
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener

/** Banner of the network that needs no unit id (StartApp, set up in MainApplication). */
class BannerAdFactory : BannerAd {
    override fun createView(activity: Activity, callback: AdLoadCallback?, placement: String?): View? {
        val banner = Banner(activity, object : BannerListener {
            override fun onReceiveAd(banner: View?) {
                callback?.onAdLoaded()
            }

            override fun onFailedToReceiveAd(banner: View?) {
                callback?.onAdFailed()
            }

            override fun onImpression(banner: View?) {}

            override fun onClick(banner: View?) {}
        })
        val metrics = activity.resources.displayMetrics
        val height = activity.resources.getDimensionPixelSize(R.dimen.banner_height)
        // Both pixel sizes are divided by density to give dp, e.g. a 1080-pixel-wide screen at
        // density 3.0 requests a width of 360; toInt drops any fraction.
        banner.loadAd((metrics.widthPixels / metrics.density).toInt(), (height / metrics.density).toInt())
        return banner
    }
}
