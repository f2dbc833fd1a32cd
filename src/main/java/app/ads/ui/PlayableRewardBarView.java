/*
 * Download-button click listener for the playable page, built with the "embeded_ad" tag. Each
 * accepted click runs the base handling, sets the activity's flags x and y, and reports
 * "click_playable_download_button_loading" with the page's URL t through e_2.x.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity;

import click.ClickArea;
import click.DownloadClickListener;
import model.AdMaterial;

import java.util.HashMap;

public final class PlayableRewardBarView extends DownloadClickListener {
    public final TTPlayableLandingPageActivity activity;

    public PlayableRewardBarView(TTPlayableLandingPageActivity activity,
                                 android.content.Context context,
                                 AdMaterial ad,
                                 int mode) {
        super(context, ad, "embeded_ad", mode);
        this.activity = activity;
    }

    @Override
    public final void handleClick(android.view.View view,
                        float downX, float downY,
                        float upX, float upY,
                        android.util.SparseArray<ClickArea.Region> areas,
                        boolean isClick) {
        // The only click dropped is one where material has interactionMode 1 and isClick is false.
        // A null material or any other mode always proceeds, and so does mode 1 with isClick true.
        if (!(this.material != null && this.material.interactionMode == 1 && !isClick)) {
            super.handleClick(view, downX, downY, upX, upY, areas, isClick);
            // The flags are set only after the base handler returns, so an exception there leaves
            // them unchanged.
            this.activity.x = true;
            this.activity.y = true;

            HashMap<String, Object> map = new HashMap<>();
            // HashMap accepts null values, so a null t is still sent under playable_url.
            map.put("playable_url", this.activity.t);

            com.bytedance.sdk.openadsdk.b.e_2.x(
                    this.activity,
                    this.activity.v,
                    this.tag,
                    "click_playable_download_button_loading",
                    map
            );
        }
    }
}
