/*
 * Builds MAX banner views on demand. Each createView call makes a new MaxAdView for the stored
 * unit id and sizes it. It then attaches a MaxBannerAdListener, which passes load results to the
 * caller's AdLoadCallback, and an AdRevenueTracker for paid impressions, and starts loading.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.pellavik.screencast.screenmirroring.chromecast.R;

import app.ads.AdLoadCallback;
import app.ads.BannerAd;

public final class MaxBannerAdFactory implements BannerAd {
    public final String adUnitId;

    public MaxBannerAdFactory(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override // app.ads.BannerAd
    public View createView(Activity activity, AdLoadCallback adLoadCallback, String placement) {
        MaxAdView adView;
        // With no unit id no view is built and null is returned, so callers must handle a null
        // View; the callback is not called in that case.
        if (this.adUnitId == null) {
            adView = null;
        } else {
            adView = new MaxAdView(this.adUnitId, activity);
            int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
            // Full width, with a fixed banner height taken from resources.
            adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            adView.setListener(new MaxBannerAdListener(this, adLoadCallback));
            adView.setRevenueListener(new AdRevenueTracker(activity));
            // Loading starts only after both listeners are attached, so the first load events
            // reach them.
            adView.loadAd();
        }
        return adView;
    }
}
