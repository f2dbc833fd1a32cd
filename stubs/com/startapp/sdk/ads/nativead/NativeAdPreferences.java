// Stand-in for StartApp's NativeAdPreferences.
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {
    private int adsNumber = 1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public int getAdsNumber() {
        return adsNumber;
    }
}
