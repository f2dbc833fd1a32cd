package app.ui;

import android.app.Activity;
import android.util.Log;

import com.applovin.exoplayer2.callbacks.AdCallbackRunnable;

import java.util.Objects;

import adconfig.AdAvailability;
import app.ads3.AdsConfiguration;
import adformats.InterstitialAdUnit;
import app.ads.AdManager;
import app.ads.InterstitialManager;
import app.ads.SplashShowCallback;
import core.AppState;

/**
 * Shows the "full_splash" interstitial when ads are allowed. Every path ends by running afterShow
 * itself or by handing it on to show or load.
 */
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
        // afterShow wraps the caller's callback, so the callback is reached through it on every
        // branch below.
        AdCallbackRunnable afterShow = new AdCallbackRunnable(advertisement, callback, 2);
        InterstitialManager interstitials = advertisement.getInterstitials();
        Objects.requireNonNull(interstitials);
        AdsConfiguration config = AppState.adsConfig;
        if (config.logEnabled) {
            Log.d("InterstitialAds", "show direct full_splash");
        }
        // The shared AdAvailability is created on first use with this activity and then reused.
        if (AdAvailability.instance == null) {
            AdAvailability.instance = new AdAvailability(activity);
        }
        AdAvailability availability = AdAvailability.instance;
        // When ads may not be shown, the follow-up action runs right away.
        if (!availability.canShowAds()) {
            afterShow.run();
        } else if (interstitials.loadedAds.containsKey("full_splash")) {
            InterstitialAdUnit ad = (InterstitialAdUnit) interstitials.loadedAds.get("full_splash");
            if (ad == null) {
                afterShow.run();
            } else {
                ad.show(activity, new SplashShowCallback(interstitials, activity, afterShow));
            }
        } else {
            // With nothing loaded under that key, loading and showing are left to the manager,
            // which gets afterShow.
            interstitials.loadAndShow(activity, afterShow);
        }
    }
}
