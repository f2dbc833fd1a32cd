// Stand-in for Google Mobile Ads' banner view: it reports the load result; a loaded one shows a plain "Ad" box.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // There is no check that the ad unit id and size were set, whereas the real view throws
        // IllegalStateException when they are missing.
        LoadAdError error = MobileAds.loadError(adUnitId);
        MobileAds.post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (error != null) {
                listener.onAdFailedToLoad(error);
            } else {
                // Each successful load adds a further box and never removes the previous one,
                // whereas the real view replaces its ad.
                showPlaceholder();
                listener.onAdLoaded();
            }
        });
    }

    /** Stand-in only: a grey box labelled "Ad", as high as the ad size. */
    private void showPlaceholder() {
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(0xFF424242);
        box.setBackgroundColor(0xFFE0E0E0);
        int height = adSize == null ? LayoutParams.WRAP_CONTENT
                : Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
