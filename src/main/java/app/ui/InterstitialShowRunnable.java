/*
 * Shows the interstitial stored under the "full_splash" key and then runs the caller's follow-up.
 * run() wraps the callback in a CallbackWrapper and hands that wrapper to whichever path is taken.
 * The wrapper runs at once when ads are disabled or the cached entry is null. It goes to a
 * SplashShowCallback when a cached ad is shown, and to loadAndShow when nothing is cached yet.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import java.util.Objects;

import app.ads3.AdConfigManager;
import app.ads3.AdsConfiguration;
import app.ads.InterstitialAd;
import app.ads.AdManager;
import app.ads.InterstitialManager;
import app.ads.SplashShowCallback;
import http.ChannelSupport;

public final class InterstitialShowRunnable implements Runnable {

    public final AdManager advertisement;
    public final Activity activity;
    public final Runnable callback;

    public InterstitialShowRunnable(
            AdManager advertisement,
            Activity activity,
            Runnable callback
    ) {
        this.advertisement = advertisement;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        CallbackWrapper afterShow = new CallbackWrapper(callback);
        InterstitialManager interstitials = advertisement.getInterstitials();
        // Fails with a NullPointerException before any branch is taken if the manager has no
        // interstitial manager.
        Objects.requireNonNull(interstitials);
        AdsConfiguration config = ChannelSupport.pool;
        if (config.isDebug) {
            Log.d("InterstitialAds", "show direct full_splash");
        }
        // The shared AdConfigManager is created on first use with this activity and then reused.
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = new AdConfigManager(activity);
        }
        AdConfigManager availability = AdConfigManager.instance;
        // When ads may not be shown, the follow-up action runs right away.
        if (!availability.isAdsEnabled()) {
            afterShow.run();
        } else if (interstitials.loadedAds.containsKey("full_splash")) {
            InterstitialAd ad = (InterstitialAd) interstitials.loadedAds.get("full_splash");
            if (ad == null) {
                afterShow.run();
            } else {
                ad.show(activity, new SplashShowCallback(interstitials, activity, afterShow));
            }
        } else {
            interstitials.loadAndShow(activity, "full_splash", afterShow);
        }
    }
}
