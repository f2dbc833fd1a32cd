/*
 * Builds an Ad Manager banner view sized as an anchored adaptive banner for the screen's current
 * width, starts its load at once, and returns the view so the caller can place it while loading
 * goes on; load success or failure is passed to the optional callback.
 */
package ads.callback

import ads2.AdRequestBuilder
import android.app.Activity
import android.view.View
import app.ads.AdLoadCallback
import app.ads.BannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

class BannerAdProvider(private val adUnitId: String?) : BannerAd {
    override fun createView(
        activity: Activity,
        callback: AdLoadCallback?,
        placement: String?
    ): View? {
        // Without an ad unit id no view is built and the caller gets null, so callers must handle
        // a missing banner.
        if (adUnitId == null) return null

        val adView = AdManagerAdView(activity)

        // Width in dp is pixels divided by density, truncated by toInt, e.g. 1080 px at density
        // 2.625 gives 411 dp.
        adView.setAdSizes(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, (activity.resources.displayMetrics.widthPixels /
                        activity.resources.displayMetrics.density).toInt()
            )
        )
        adView.adUnitId = adUnitId
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                callback?.onFailed()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                callback?.onLoaded()
            }
        }

        adView.loadAd(AdRequestBuilder().build())

        return adView
    }


    companion object {

    }
}
