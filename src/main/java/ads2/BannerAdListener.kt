/*
 * Forwards banner load success and failure from the Mobile Ads SDK to an optional AdLoadCallback;
 * with a null callback both events are ignored, and error details are never passed on.
 */
package ads2

import app.ads.AdLoadCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class BannerAdListener (
    private val callback: AdLoadCallback?,
    private val owner: BannerAdViewFactory
) : AdListener(){
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        callback?.onAdFailedToLoad()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        callback?.onAdLoaded()
    }
}
