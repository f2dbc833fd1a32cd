/*
 * Loads a MAX native ad and later renders it into the app's NativeAdView. load creates a
 * MaxNativeAdLoader, stores the loaded MaxAd in the ad field and reports to the AdCallback. render
 * needs both that ad and the loader: it builds a MaxNativeAdView from a layout binder and lets the
 * loader fill it. Calls must come in order, since render does nothing before a load has succeeded.
 */
package app.ads2;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.veltelix.ads.NativeAdView;
import com.pellavik.screencast.screenmirroring.chromecast.R;

import app.ads.AdCallback;
import app.ads.NativeAd;

import http.ChannelSupport;

public final class MaxNativeAdProvider implements NativeAd {

    public final String adUnitId;
    public MaxAd ad;
    public MaxNativeAdLoader loader;

    public MaxNativeAdProvider(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override // app.ads.NativeAd
    public final NativeAd load(Context context, AdCallback adCallback) {
        String message = "Native load data " + this.adUnitId;
        if (ChannelSupport.pool.isDebug) {
            Log.d("TAG::", message);
        }
        // Each load makes a new loader but leaves ad in place, so a previously loaded ad can still
        // be rendered until a new one arrives.
        this.loader = new MaxNativeAdLoader(this.adUnitId, context);
        this.loader.setNativeAdListener(
                new MaxNativeAdListener() {
                    @Override
                    public final void onNativeAdClicked(MaxAd maxAd) {
                        super.onNativeAdClicked(maxAd);
                    }

                    @Override
                    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
                        super.onNativeAdLoadFailed(str, maxError);
                        maxError.getMessage();
                        adCallback.onFailed();
                        String failMessage = "Native Max ad fail " + MaxNativeAdProvider.this.adUnitId;
                        if (ChannelSupport.pool.isDebug) {
                            Log.d("TAG::", failMessage);
                        }
                    }

                    @Override
                    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                        super.onNativeAdLoaded(maxNativeAdView, maxAd);
                        // The loaded ad is stored before the callback runs, so a callback that
                        // renders right away finds it.
                        MaxNativeAdProvider.this.ad = maxAd;
                        adCallback.onLoaded(MaxNativeAdProvider.this);
                        String loadedMessage = "Native Max ad loaded " + MaxNativeAdProvider.this.adUnitId;
                        if (ChannelSupport.pool.isDebug) {
                            Log.d("TAG::", loadedMessage);
                        }
                    }
                }
        );
        this.loader.loadAd();
        return this;
    }

    @Override // app.ads.NativeAd
    public final void render(NativeAdView nativeAdView) {
        MaxAd maxAd = this.ad;
        if (maxAd != null) {
            if (!(maxAd == null || this.loader == null)) {
                // The binder maps view ids in the max_native_ad_view layout to the ad's title,
                // body, advertiser, icon, media and call-to-action slots.
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_view)
                        .setTitleTextViewId(R.id.primary).setBodyTextViewId(R.id.body)
                        .setAdvertiserTextViewId(R.id.secondary).setIconImageViewId(R.id.icon)
                        .setMediaContentViewGroupId(R.id.media_view).setCallToActionButtonId(R.id.cta).build();
                MaxNativeAdView adView = new MaxNativeAdView(binder, nativeAdView.getContext());
                // Any earlier content of the host view is removed, so only this ad view remains
                // inside it.
                nativeAdView.removeAllViews();
                nativeAdView.addView(adView);
                // The revenue listener is set on the loader just before rendering, using the host
                // view's Context.
                this.loader.setRevenueListener(new AdRevenueTracker(nativeAdView.getContext()));
                this.loader.render(adView, this.ad);
            }
        }
    }
}
