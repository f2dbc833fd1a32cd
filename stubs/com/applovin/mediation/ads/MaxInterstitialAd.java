// Stand-in for AppLovin MAX's interstitial: showing reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    /**
     * The activity is ignored here; the real interstitial uses it to show the ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        boolean fails = AppLovinSdk.fails(adUnitId);
        AppLovinSdk.post(() -> {
            if (fails) {
                ad = null;
                if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL_ERROR);
            } else {
                ad = MaxAdFormat.INTERSTITIAL.standInAd(adUnitId);
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        AppLovinSdk.post(() -> {
            if (listener == null) return;
            if (shown == null) {
                listener.onAdDisplayFailed(null, MaxError.NO_FILL_ERROR);
                return;
            }
            listener.onAdDisplayed(shown);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
        });
        // Hidden follows displayed one main-loop turn later with nothing on screen, whereas in MAX
        // it comes when the user closes the ad.
        AppLovinSdk.post(() -> {
            if (listener != null && shown != null) listener.onAdHidden(shown);
        });
    }
}
