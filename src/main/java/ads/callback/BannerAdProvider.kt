package ads.callback

import ads2.InterstitialAdRequest
import android.app.Activity
import android.view.View
import contract.AdLoadCallback
import contract.BannerAd
import vc.f
import vc.g_2

class BannerAdProvider(private val adUnitId: String?) : BannerAd {
    override fun createView(
        activity: Activity,
        callback: AdLoadCallback?,
        placement: String?
    ): View? {
        // Without an ad unit id no view is built and the callback is never called, so callers must
        // handle a null view.
        if (adUnitId == null) return null

        val adView = wc.b_2(activity)

        adView.setAdSizes(
            g_2.a(
                activity, (activity.resources.displayMetrics.widthPixels /
                        activity.resources.displayMetrics.density).toInt()
            )
        )
        adView.adUnitId = adUnitId
        adView.adListener = object : vc.c_2() {
            override fun onAdFailedToLoad(loadAdError: vc.l_2) {
                super.onAdFailedToLoad(loadAdError)
                callback?.onFailed()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                callback?.onLoaded()
            }
        }

        adView.b(f(InterstitialAdRequest()))

        return adView
    }


    companion object {

    }
}
