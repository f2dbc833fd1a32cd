/*
 * Wraps one StartApp rewarded video behind the app's RewardedAd interface. load starts a
 * REWARDED_VIDEO load on a fresh StartAppAd, and isLoaded asks that ad whether it is ready. show
 * attaches a VideoListener for the reward and an AdDisplayListener for the shown, hidden and
 * failure events.
 */
package app.adnetwork

import android.app.Activity
import app.ads.LoadListener
import app.ads.EarnedReward
import app.ads.RewardedAd
import app.ads.RewardedLoadCallback
import app.ads.ShowListener
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.adlisteners.VideoListener

/** Rewarded video of the network that needs no unit id (StartApp, set up in MainApplication). */
class NetworkRewarded : RewardedAd {
    private var startAppAd: StartAppAd? = null

    /**
     * False while the ad is still loading and after a failed load, because a failed load clears
     * startAppAd.
     */
    override val isLoaded: Boolean
        get() = startAppAd?.isReady == true

    override fun load(activity: Activity, callback: RewardedLoadCallback?): RewardedAd {
        val ad = StartAppAd(activity)
        startAppAd = ad
        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, object : AdEventListener {
            override fun onReceiveAd(ad: Ad) {
                callback?.onAdLoaded(this@NetworkRewarded)
            }

            override fun onFailedToReceiveAd(ad: Ad?) {
                startAppAd = null
                callback?.onLoadFailed(ad?.errorMessage ?: "No ad")
            }
        })
        return this
    }

    /** A video watched to the end earns the reward; the outcome is told once the ad is hidden. */
    override fun show(activity: Activity?, showListener: ShowListener?, loadListener: LoadListener?) {
        // Unlike NetworkInterstitial, show leaves startAppAd in place.
        val ad = startAppAd
        if (ad == null || !ad.isReady) {
            showListener?.onFailed("No reward ads in app pools")
            return
        }
        // The reward reaches loadListener as an EarnedReward of type "reward"; with a null
        // loadListener it is dropped.
        ad.setVideoListener(VideoListener { loadListener?.onRewarded(EarnedReward("reward")) })
        ad.showAd(object : AdDisplayListener {
            override fun adHidden(ad: Ad?) {
                showListener?.onDismissed()
            }

            override fun adDisplayed(ad: Ad?) {
                showListener?.onShown()
            }

            override fun adClicked(ad: Ad?) {}

            override fun adNotDisplayed(ad: Ad?) {
                showListener?.onFailed(ad?.errorMessage ?: "Ad not displayed")
            }
        })
    }
}
