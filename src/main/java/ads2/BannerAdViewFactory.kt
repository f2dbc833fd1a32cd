package ads2

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.adapi.AdLoadCallback
import app.adapi.BannerAd

internal class BannerAdViewFactory(
    private val adUnitId: String?
) : BannerAd {

    companion object {
        private const val COLLAPSIBLE_PARAMS_KEY = "collapsible"
    }

    override fun createView(activity: Activity, listener: AdLoadCallback?, gravity: String?): View? {
        // Returns null and creates no view when no ad unit id is configured.
        return adUnitId?.let { adUnitId ->
            vc.h_2(
                activity
            ).apply {
                val displayMetrics = activity.resources.displayMetrics

                // Width in density-independent pixels, truncated: 1080 px at density 2.75 gives
                // 392.
                val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                val adSize = vc.g_2.a(activity, adWidth)
                setAdSize(adSize)
                setAdUnitId(adUnitId)
                setAdListener(BannerAdListener(listener, this@BannerAdViewFactory))

                // Extras are attached only when a gravity is given, stored under the collapsible
                // key.
                val extras = gravity?.let { _gravity ->
                    Bundle().apply {
                        putString(COLLAPSIBLE_PARAMS_KEY, _gravity)
                    }
                }

                val adRequest = vc.f(InterstitialAdRequest().apply {
                    extras?.let { _extras -> a(_extras) }
                })

                b(adRequest)
            }
        }
    }

}
