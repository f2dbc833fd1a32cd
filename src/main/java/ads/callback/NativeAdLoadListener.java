package ads.callback;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

import app.ads.AdCallback;

/**
 * Stores a loaded native ad on the provider and reports it; the callback may be null.
 */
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
        NativeAdProvider nativeAdProvider = this.provider;
        AdCallback adCallback = this.callback;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(nativeAdProvider, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        nativeAdProvider.setNativeAd(nativeAd);
        if (adCallback != null) {
            adCallback.onLoaded(nativeAdProvider);
        }
        // Runs after the callback, so the callback still gets the ad even when it is destroyed
        // here because its activity is gone.
        if ((context instanceof Activity) && ((Activity) context).isDestroyed()) {
            nativeAd.destroy();
        }
    }
}
