/*
 * Puts a MAX interstitial behind the app's InterstitialAd interface in two phases. load creates a
 * fresh MaxInterstitialAd, registers this object as its listener and reports the outcome to the
 * stored InterstitialLoadCallback. show later swaps in an anonymous listener that reports to the
 * InterstitialShowCallback, and then displays the ad. The interstitialAd field is the state the
 * two phases share: load sets it, and a load failure or a display clears it, which makes show fall
 * back to reporting closed until load is called again.
 */
package app.ads2;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ads.InterstitialAd;
import app.ads.InterstitialLoadCallback;
import app.ads.InterstitialShowCallback;

import http.ChannelSupport;

public final class MaxInterstitialProvider implements InterstitialAd, MaxAdListener {
    public final String adUnitId;
    public MaxInterstitialAd interstitialAd;
    public InterstitialLoadCallback callback;

    public MaxInterstitialProvider(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override // app.ads.InterstitialAd
    public void show(Activity activity, InterstitialShowCallback interstitialShowCallback) {
        // When there is nothing ready to show, the caller is told at once that the ad closed, so
        // the flow waiting on it continues as if the ad had been seen and dismissed.
        if (this.adUnitId == null || this.interstitialAd == null || !this.interstitialAd.isReady()) {
            interstitialShowCallback.onClosed();
            return;
        }
        MaxInterstitialAd maxInterstitialAd = this.interstitialAd;
        if (maxInterstitialAd != null) {
            // Replacing the listener means this object's load handlers no longer get events for
            // this ad; from here on, results go to the show callback.
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override // com.applovin.mediation.MaxAdListener
                public void onAdHidden(MaxAd maxAd) {
                    if (interstitialShowCallback != null) {
                        interstitialShowCallback.onClosed();
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdClicked(MaxAd maxAd) {
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdLoaded(MaxAd maxAd) {
                    if (maxAd instanceof MaxInterstitialAd) {
                        MaxInterstitialProvider.this.interstitialAd = (MaxInterstitialAd) maxAd;
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdDisplayed(MaxAd maxAd) {
                    interstitialShowCallback.onShown();
                    // Clearing the field once the ad is on screen keeps a later show from
                    // displaying the same ad again.
                    MaxInterstitialProvider.this.interstitialAd = null;
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    if (interstitialShowCallback != null) {
                        interstitialShowCallback.onFailed(maxError.getMessage());
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdLoadFailed(String str, MaxError maxError) {
                    if (interstitialShowCallback != null) {
                        interstitialShowCallback.onFailed(maxError.getMessage());
                    }
                }
            });
            // The revenue tracker is attached only at show time, with the showing activity as its
            // Context.
            maxInterstitialAd.setRevenueListener(new AdRevenueTracker(activity));
            maxInterstitialAd.showAd();
        }
    }

    @Override // app.ads.InterstitialAd
    public InterstitialAd load(Activity activity, InterstitialLoadCallback interstitialLoadCallback) {
        String message = "load data " + this.adUnitId;
        if (ChannelSupport.pool.isDebug) {
            Log.d("TAG::", message);
        }
        // The callback is kept so the MAX listener methods below can report to it; a new load
        // replaces any earlier callback.
        this.callback = interstitialLoadCallback;
        // With a null unit id nothing is requested and the callback is never called, but this
        // object is still returned.
        if (this.adUnitId != null) {
            this.interstitialAd = new MaxInterstitialAd(this.adUnitId, activity);
            this.interstitialAd.setListener(this);
            this.interstitialAd.loadAd();
        }
        return this;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoaded(MaxAd maxAd) {
        String message = "Max ad loaded " + this.adUnitId;
        if (ChannelSupport.pool.isDebug) {
            Log.d("TAG::", message);
        }
        InterstitialLoadCallback interstitialLoadCallback = this.callback;
        if (interstitialLoadCallback != null) {
            interstitialLoadCallback.onLoaded(this);
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoadFailed(String str, MaxError maxError) {
        // Dropping the failed ad makes a later show go straight to onClosed.
        this.interstitialAd = null;
        InterstitialLoadCallback interstitialLoadCallback = this.callback;
        if (interstitialLoadCallback != null) {
            maxError.getMessage();
            interstitialLoadCallback.onFailed();
        }
        String message = "Max ad load fail " + this.adUnitId + " " + maxError.getMessage();
        if (ChannelSupport.pool.isDebug) {
            Log.d("TAG::", message);
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }
}
