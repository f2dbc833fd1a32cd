// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.CastOptions.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

/**
 * The options the app's OptionsProvider builds. The stand-in uses the receiver application id
 * (each session launches it on its device) and the media options; the other values, which steer
 * reconnection, resuming and volume stepping of a real device, have nothing to act on here.
 */
public class CastOptions {

    private final String receiverApplicationId;
    private final CastMediaOptions castMediaOptions;

    /**
     * This constructor is public here and keeps only two of its arguments, while the Cast SDK
     * builds CastOptions through CastOptions.Builder.
     */
    public CastOptions(String receiverApplicationId, List<String> supportedNamespaces,
                       boolean stopReceiverApplicationWhenEndingSession, LaunchOptions launchOptions,
                       boolean resumeSavedSession, CastMediaOptions castMediaOptions,
                       boolean enableReconnectionService, double volumeDeltaBeforeIceCreamSandwich,
                       boolean flagA, boolean flagB, boolean flagC, List<String> moreIds) {
        this.receiverApplicationId = receiverApplicationId;
        this.castMediaOptions = castMediaOptions;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public CastMediaOptions getCastMediaOptions() {
        return castMediaOptions;
    }
}
