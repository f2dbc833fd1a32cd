// Stand-in for StartApp's full-screen ad (interstitial or rewarded video): showing reports displayed,
// the completed video, then hidden.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, FULLPAGE, VIDEO, REWARDED_VIDEO }

    private AdMode mode = AdMode.AUTOMATIC;
    private boolean ready;
    private VideoListener videoListener;

    public StartAppAd(Context context) {}

    /**
     * Empty here; the real calls turn off those SDK ads.
     */
    public static void disableSplash() {}

    public static void disableAutoInterstitial() {}

    public boolean loadAd(AdEventListener listener) {
        return loadAd(AdMode.AUTOMATIC, listener);
    }

    public boolean loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        boolean fails = StartAppSDK.failLoads;
        StartAppSDK.post(() -> {
            ready = !fails;
            setErrorMessage(fails ? "No fill" : null);
            if (listener == null) return;
            if (fails) listener.onFailedToReceiveAd(this);
            else listener.onReceiveAd(this);
        });
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /**
     * Reports displayed, video completed and hidden back to back, with nothing shown on screen and
     * no user watching the video.
     */
    public boolean showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        StartAppSDK.post(() -> {
            if (!shown) {
                if (listener != null) listener.adNotDisplayed(this);
                return;
            }
            if (listener != null) listener.adDisplayed(this);
            if (mode == AdMode.REWARDED_VIDEO && videoListener != null) videoListener.onVideoCompleted();
            if (listener != null) listener.adHidden(this);
        });
        return shown;
    }
}
