// Stand-in for StartApp's banner view: it shows nothing and reports the load result.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.startapp.sdk.adsbase.StartAppSDK;

public class Banner extends FrameLayout {
    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Ignores the size and never shows an ad, unlike the real banner.
     */
    public void loadAd(int width, int height) {
        boolean fails = StartAppSDK.failLoads;
        StartAppSDK.post(() -> {
            if (listener == null) return;
            if (fails) {
                listener.onFailedToReceiveAd(this);
            } else {
                listener.onReceiveAd(this);
                listener.onImpression(this);
            }
        });
    }
}
