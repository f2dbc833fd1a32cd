// Stand-in for the StartApp (Start.io) SDK: nothing is requested or shown for real.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class StartAppSDK {
    /** Stand-in only, for tests: when true, every StartApp ad load fails. */
    public static boolean failLoads;

    private StartAppSDK() {}

    /**
     * These setup calls are empty here, unlike the real SDK's.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {}

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {}

    public static void setTestAdsEnabled(boolean enabled) {}

    /** Stand-in only: results arrive later on the main thread, as the SDK's do. */
    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
