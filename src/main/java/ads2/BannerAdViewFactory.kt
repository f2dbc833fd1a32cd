/*
 * Builds an anchored adaptive banner AdView for an activity and starts its load at once. The
 * caller therefore receives the view before the ad arrives and learns the outcome through the
 * listener. A null ad unit ID returns null, and no callback fires.
 */
package ads2

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.ads.AdLoadCallback
import app.ads.BannerAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

internal class BannerAdViewFactory(
    private val adUnitId: String?
) : BannerAd {

    companion object {
        private const val COLLAPSIBLE_PARAMS_KEY = "collapsible"
    }

    override fun createView(activity: Activity, listener: AdLoadCallback?, gravity: String?): View? {
        return adUnitId?.let { adUnitId ->
            AdView(
                activity
            ).apply {
                val displayMetrics = activity.resources.displayMetrics

                // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392 after truncation.
                val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
                setAdSize(adSize)
                setAdUnitId(adUnitId)
                setAdListener(BannerAdListener(listener, this@BannerAdViewFactory))

                // A non-null gravity becomes the collapsible network extra for the AdMob adapter;
                // null sends a plain request without extras.
                val extras = gravity?.let { _gravity ->
                    Bundle().apply {
                        putString(COLLAPSIBLE_PARAMS_KEY, _gravity)
                    }
                }

                val adRequest = AdRequestBuilder().apply {
                    extras?.let { _extras -> addNetworkExtrasBundle(AdMobAdapter::class.java, _extras) }
                }.build()

                loadAd(adRequest)
            }
        }
    }

}
