// Stand-in for AppLovin MAX's native ad loader: a load hands back a stand-in ad; render fills the title.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        boolean fails = AppLovinSdk.fails(adUnitId);
        AppLovinSdk.post(() -> {
            if (listener == null) return;
            if (fails) listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL_ERROR);
            else listener.onNativeAdLoaded(null, MaxAdFormat.NATIVE.standInAd(adUnitId));
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (view == null || ad == null) return false;
        View title = view.findViewById(view.getBinder().titleTextViewId);
        // Only the title is set, to a fixed "Ad"; the other bound views are left untouched, unlike
        // MAX, which fills the bound assets from the ad.
        if (title instanceof TextView) ((TextView) title).setText("Ad");
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        return true;
    }
}
