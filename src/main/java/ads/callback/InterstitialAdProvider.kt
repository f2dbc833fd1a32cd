package ads.callback

import android.app.Activity
import bd.o
import ce.m_2
import contract.InterstitialAd
import contract.InterstitialLoadCallback
import contract.InterstitialShowCallback
import ne.h90
import ne.hs
import ne.yq
import ne.zy

class InterstitialAdProvider(private val adUnitId: String?) : InterstitialAd {
    private var interstitialAd: wc.c_2? = null
    private var callback: InterstitialLoadCallback? = null

    override fun show(activity: Activity, showCallback: InterstitialShowCallback?) {
        // With nothing loaded, this reports a dismissal at once, so the caller's flow continues as
        // if the ad had closed.
        if (adUnitId == null || interstitialAd == null) {
            showCallback!!.onDismissed()
            return
        }
        interstitialAd?.e(activity)

        if (interstitialAd == null) {
            return
        }
        interstitialAd?.c(
            object : vc.k_2() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showCallback?.onDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: vc.a_2) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showCallback?.onFailed(adError.b)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    showCallback?.onShown()
                    // Cleared once shown, so later show calls report a dismissal until a new load
                    // succeeds.
                    interstitialAd = null
                }
            }
        )
    }

    override fun load(activity: Activity, callback: InterstitialLoadCallback?): InterstitialAd {
        // Stored even when adUnitId is null, so a callback stays in place that this load never
        // calls.
        this.callback = callback

        if (adUnitId == null) {
            return this
        }

        val adRequest = wc.a_2(wc.a_2.a_3())
        val loadCallback = object : wc.d_2() {
            override fun onAdLoaded(interstitialAd: wc.c_2) {
                this@InterstitialAdProvider.interstitialAd = interstitialAd
                // Read through the field, so a later load call changes which callback receives
                // this result.
                this@InterstitialAdProvider.callback?.onLoaded(this@InterstitialAdProvider)
            }

            override fun onAdFailedToLoad(loadAdError: vc.l_2) {
                this@InterstitialAdProvider.interstitialAd = null
                this@InterstitialAdProvider.callback?.onFailed()
            }
        }
        m_2.d("#008 Must be called on the main UI thread.")
        yq.c(activity)

        // Load on the background executor when both flags are enabled
        if (hs.i.e() as Boolean) {
            if (o.d.c.a(yq.V7) as Boolean) {
                h90.b.execute(wc.f(activity, adUnitId, adRequest, loadCallback))
                return this
            }
        }
        // Used when either flag is off. It takes the same request and callback as the executor
        // path.
        zy(
            activity,
            adUnitId
        ).f(adRequest.a, loadCallback)
        return this
    }

    companion object {

    }
}
