// Stand-in for Google Mobile Ads (AdMob / Ad Manager): nothing is requested or shown for real.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MobileAds {
    /** Stand-in only, for tests: loads of these ad unit ids ("*": of every unit) fail with "No fill". */
    public static final Set<String> failingAdUnitIds = new HashSet<>();
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // This completes one main-loop turn later with no adapters listed, while the real SDK
        // reports the status of each adapter.
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        }));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // The configuration is stored, but no load reads it, so test device ids have no effect
        // here.
        requestConfiguration = configuration;
    }

    /** Stand-in only: results arrive later on the main thread, as the SDK's do. */
    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** Stand-in only: the error a load of this unit ends with, or null when it loads. */
    public static LoadAdError loadError(String adUnitId) {
        if (failingAdUnitIds.contains("*") || failingAdUnitIds.contains(adUnitId)) {
            return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill", "com.google.android.gms.ads");
        }
        return null;
    }
}
