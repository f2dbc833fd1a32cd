// Stand-in for AppLovin MAX's banner view: it shows nothing and reports the load result.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        // Whether the load fails is fixed here from failingAdUnitIds, before the post runs, and no
        // request is made; real MAX loads from the ad network.
        boolean fails = AppLovinSdk.fails(adUnitId);
        AppLovinSdk.post(() -> {
            if (listener == null) return;
            if (fails) {
                listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL_ERROR);
            } else {
                MaxAd ad = MaxAdFormat.BANNER.standInAd(adUnitId);
                listener.onAdLoaded(ad);
                // Revenue is reported at once after every stub load, with nothing shown on screen.
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }
        });
    }
}
