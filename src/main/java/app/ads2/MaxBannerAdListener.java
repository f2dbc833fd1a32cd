/*
 * Passes MAX banner events on to the app's AdLoadCallback: a successful load calls onLoaded, and
 * either a load failure or a display failure calls onFailed. The collapse, expand, display, hide
 * and click events do nothing.
 */
package app.ads2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.ads.AdLoadCallback;

public final class MaxBannerAdListener implements MaxAdViewAdListener {
    public final MaxBannerAdFactory factory;
    public final AdLoadCallback callback;

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdClicked(MaxAd maxAd) {
    }

    /**
     * Holds the factory that made the view and the callback to report to; the callback is used
     * without a null check, so it must not be null.
     */
    public MaxBannerAdListener(MaxBannerAdFactory maxBannerAdFactory, AdLoadCallback adLoadCallback) {
        this.factory = maxBannerAdFactory;
        this.callback = adLoadCallback;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoaded(MaxAd maxAd) {
        maxAd.getNetworkName();
        this.callback.onLoaded();
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // The callback gets no error detail, so to the caller a display failure looks the same as
        // a load failure.
        maxError.getCode();
        this.callback.onFailed();
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoadFailed(String str, MaxError maxError) {
        maxError.getCode();
        this.callback.onFailed();
    }
}
