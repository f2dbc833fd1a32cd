// Stand-in for the AppLovin SDK (MAX): nothing is requested or shown for real.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class AppLovinSdk {
    /** Stand-in only, for tests: loads of these MAX ad unit ids ("*": of every unit) fail. */
    public static final Set<String> failingAdUnitIds = new HashSet<>();
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {}

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Initialization always succeeds one main-loop turn later with an empty configuration and
        // contacts no network, unlike the real SDK.
        post(() -> {
            if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    /** Stand-in only: results arrive later on the main thread, as the SDK's do. */
    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** Stand-in only: whether a load of this unit fails. */
    public static boolean fails(String adUnitId) {
        return failingAdUnitIds.contains("*") || failingAdUnitIds.contains(adUnitId);
    }
}
