// Stand-in for StartApp's native ad loader: a load hands back stand-in ads.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {}

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        boolean fails = StartAppSDK.failLoads;
        StartAppSDK.post(() -> {
            // Fills the list with fixed placeholder ads, as many as requested, instead of fetched
            // ones.
            nativeAds.clear();
            if (!fails) {
                for (int i = 0; i < preferences.getAdsNumber(); i++) nativeAds.add(new NativeAdDetails());
            }
            if (listener == null) return;
            if (fails) listener.onFailedToReceiveAd(this);
            else listener.onReceiveAd(this);
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>(nativeAds);
    }
}
