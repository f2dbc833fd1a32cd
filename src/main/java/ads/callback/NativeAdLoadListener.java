/*
 * Handles a loaded native ad: stores it on the provider and notifies the optional callback. When
 * the context is an Activity that is already destroyed, the ad is then destroyed, after the
 * callback has run.
 */
package ads.callback;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdCallback;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdProvider provider;
    public final AdCallback callback;
    public final Context context;

    public NativeAdLoadListener(NativeAdProvider nativeAdProvider, AdCallback adCallback, Context context) {
        this.provider = nativeAdProvider;
        this.callback = adCallback;
        this.context = context;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Set first so that onLoaded receives a provider that already holds the ad.
        provider.setNativeAd(nativeAd);
        if (callback != null) {
            callback.onLoaded(provider);
        }
        if ((context instanceof Activity) && ((Activity) context).isDestroyed()) {
            nativeAd.destroy();
        }
    }
}
