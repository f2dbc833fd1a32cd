/*
 * Custom FrameLayout for a native ad. The constructor reads which layout to use from the view's
 * styled XML attributes, inflates that layout directly into this view, and then caches the child
 * views it finds by id in public fields. Any field stays null if the chosen layout lacks that id.
 * isHeadlineOnly is a separate check on an ad's text.
 */
package com.veltelix.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pellavik.screencast.screenmirroring.chromecast.R;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdView extends FrameLayout {

    public int layoutResId;

    public TextView primaryText;
    public TextView secondaryText;
    public TextView bodyText;
    public RatingBar ratingBar;
    public TextView ctaButton;
    public ImageView iconView;
    public View backgroundView;

    public NativeAdView(Context context, AttributeSet set) {
        super(context, set);

        // Reads the attributes declared on this view in XML; passing 0 for both defaults means no
        // default style attribute or style resource supplies values.
        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(set, R.styleable.NativeAdView, 0, 0);
        try {
            // The gnt_template_type attribute picks the layout. Without that attribute,
            // R.layout.admob_native_ad_view is used.
            layoutResId = attributes.getResourceId(R.styleable.NativeAdView_gnt_template_type,
                    R.layout.admob_native_ad_view);
        } finally {
            // Recycled in finally because a TypedArray is a shared resource that must be returned
            // even if reading it throws.
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as root attaches the inflated views as children of this FrameLayout, so the
        // findViewById calls below search them.
        inflater.inflate(layoutResId, this);

        primaryText = findViewById(R.id.primary);
        secondaryText = findViewById(R.id.secondary);

        bodyText = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);

        // The layout may have no rating_bar, so it is guarded. Disabling it makes the bar
        // display-only.
        if (ratingBar != null) {
            ratingBar.setEnabled(false);
        }

        ctaButton = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        backgroundView = findViewById(R.id.background);
    }

    /**
     * Returns true only for a non-empty headline with a null or empty body. A headline "Sale" with
     * body "" gives true; a headline "Sale" with body "Today" gives false; a null headline always
     * gives false.
     */
    public final boolean isHeadlineOnly(NativeAd nativeAd) {
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();

        return !TextUtils.isEmpty(headline) && TextUtils.isEmpty(body);
    }
}
