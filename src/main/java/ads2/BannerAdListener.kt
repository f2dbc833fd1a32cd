package ads2

import app.adapi.AdLoadCallback
import vc.l_2

/**
 * Runs the base handler first, then forwards the result to the callback when one is given.
 */
internal class BannerAdListener (
    private val callback: AdLoadCallback?,
    private val owner: BannerAdViewFactory
) : vc.c_2(){
    override fun onAdFailedToLoad(loadAdError: l_2) {
        super.onAdFailedToLoad(loadAdError)
        callback?.onAdFailedToLoad()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        callback?.onAdLoaded()
    }
}
