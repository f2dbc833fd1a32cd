// Stand-in for StartApp's VideoListener (a rewarded video watched to the end).
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
