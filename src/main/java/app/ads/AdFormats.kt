/*
 * For each format, load returns at once and its result arrives later through a callback.
 * Interstitial and rewarded ads are then shown through show, and a native ad fills a view through
 * render.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import com.veltelix.ads.NativeAdView

/*
 * The ad formats every network provider implements (AdMob in ads2, Ad Manager in ads/callback,
 * MAX in app/ads2, StartApp in app.adnetwork/app.nativead/app.utils) and the callbacks they report
 * to. The managers in this package implement the callbacks under their own names; the providers
 * call the same events under theirs, which the defaults below hand on.
 */

/** A banner ad: createView returns the view that loads it, or null when there is nothing to load. */
interface BannerAd {
    fun createView(activity: Activity, callback: AdLoadCallback?, placement: String?): View?
}

/** Load result of a banner. */
interface AdLoadCallback {
    fun onAdLoaded()
    fun onAdFailed()

    fun onLoaded() = onAdLoaded()
    fun onFailed() = onAdFailed()
    fun onAdFailedToLoad() = onAdFailed()
}

/**
 * The returned object and the one passed later to onAdLoaded are the same wrapper in
 * NetworkInterstitial.
 */
interface InterstitialAd {
    fun load(activity: Activity, callback: InterstitialLoadCallback?): InterstitialAd
    fun show(activity: Activity, callback: InterstitialShowCallback)
}

interface InterstitialLoadCallback {
    fun onAdLoaded(ad: InterstitialAd)
    fun onLoadFailed()

    fun onLoaded(ad: InterstitialAd) = onAdLoaded(ad)
    fun onFailed() = onLoadFailed()
    fun onAdFailedToLoad() = onLoadFailed()
}

/**
 * Dismissal ends every show. NetworkInterstitial calls onDismissed even when there is no ad to
 * show, so a caller can continue from onDismissed either way.
 */
interface InterstitialShowCallback {
    fun onShown()
    fun onShowFailed(message: String)
    fun onDismissed()

    fun onAdShowed() = onShown()
    fun onFailed(message: String) = onShowFailed(message)
    fun onAdFailedToShow(message: String) = onShowFailed(message)
    fun onAdDismissed() = onDismissed()
    fun onClosed() = onDismissed()
}

/** A native ad: render fills the view once the ad has loaded. */
interface NativeAd {
    fun load(context: Context, callback: AdCallback?): NativeAd
    fun render(view: NativeAdView)
}

/** Load result of a native ad. */
interface AdCallback {
    fun onAdLoaded(ad: NativeAd)
    fun onAdFailed()

    fun onLoaded(ad: NativeAd) = onAdLoaded(ad)
    fun onFailed() = onAdFailed()
    fun onAdFailedToLoad() = onAdFailed()
}

interface RewardedAd {
    /**
     * True when an ad is ready to show; in both wrappers it turns false after a failed load.
     */
    val isLoaded: Boolean
    fun load(activity: Activity, callback: RewardedLoadCallback?): RewardedAd
    fun show(activity: Activity?, showListener: ShowListener?, loadListener: LoadListener?)
}

interface RewardedLoadCallback {
    fun onAdLoaded(ad: RewardedAd)
    fun onLoadFailed(message: String)

    fun onLoaded(ad: RewardedAd) = onAdLoaded(ad)
    fun onFailed(message: String) = onLoadFailed(message)
}

/**
 * Show events of a rewarded ad. onShow reports the outcome once the ad has closed, when any reward
 * has already come through LoadListener; onDismiss follows it.
 */
interface ShowListener {
    fun onShow()
    fun onDismiss()
    fun onFailed(message: String)

    /**
     * Does nothing by default, so the outcome is reported only when the ad is dismissed.
     */
    fun onShown() {}
    /**
     * An implementer that overrides onDismissed replaces this order and then gets no onShow or
     * onDismiss unless it calls them itself.
     */
    fun onDismissed() {
        onShow()
        onDismiss()
    }
    fun onAdShown() = onShown()
    fun onAdDismissed() = onDismissed()
    fun onAdShowFailed(message: String) = onFailed(message)
}

/** Reward and error events of a rewarded ad. */
interface LoadListener {
    fun setEarnedReward(ad: EarnedReward)
    fun onError(message: String)

    /**
     * Both reward names lead to setEarnedReward, so RewardForwarder's onLoaded and
     * NetworkRewarded's onRewarded reach the same method.
     */
    fun onRewarded(ad: EarnedReward) = setEarnedReward(ad)
    fun onLoaded(ad: EarnedReward) = setEarnedReward(ad)
}

/** The reward a user earned, by type. */
class EarnedReward(val type: String)
