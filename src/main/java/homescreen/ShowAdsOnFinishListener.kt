/*
 * Receives a fragment result bundle and, while the fragment has an activity, asks the ad manager
 * to show the full_main interstitial; the bundle's contents are not read.
 */
package homescreen

import android.os.Bundle
import app.ads.AdManager
import app.ui.CallbackWrapper
import com.pellavik.screencast.screenmirroring.chromecast.ui.home.HomeFragment

/**
 * When the remove-ads screen opened with isShowAdsOnFinish closes, home shows an interstitial.
 */
class ShowAdsOnFinishListener(private val fragment: HomeFragment) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        val activity = fragment.activity ?: return
        // The callback does nothing, so home stays as it is after the ad.
        AdManager.getInstance(activity).showInterstitial(activity, "full_main", CallbackWrapper(onCallback = {}))
    }
}
