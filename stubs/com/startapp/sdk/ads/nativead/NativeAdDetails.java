// Stand-in for StartApp's NativeAdDetails: a plain ad with a title and nothing else.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Returns fixed texts and no image instead of a served ad's content.
 */
public class NativeAdDetails {
    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return null;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    public void registerViewForInteraction(View view) {}
}
