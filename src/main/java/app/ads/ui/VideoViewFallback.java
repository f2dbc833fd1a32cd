/*
 * Button click listener for the base video activity. It passes context, ad, tag and type to
 * ButtonClickListener, stores the activity, and declares no overrides here.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;

import click.ButtonClickListener;
import model.AdMaterial;

public final class VideoViewFallback extends ButtonClickListener {
    public final TTBaseVideoActivity activity;

    public VideoViewFallback(TTBaseVideoActivity activity, android.content.Context context, AdMaterial ad, String tag, int type) {
        super(context, ad, tag, type);
        this.activity = activity;
    }
}
