/*
 * Reward-bar click listener that runs the base RewardClickListener handling and then calls the
 * activity's onRewardBarClick with the clicked view.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;

import click.ClickArea;
import model.AdMaterial;
import reward.RewardClickListener;

public final class RewardBarVideoView extends RewardClickListener {
    public final TTBaseVideoActivity activity;

    public RewardBarVideoView(TTBaseVideoActivity activity, android.content.Context context, AdMaterial ad, String tag, int type) {
        super(context, ad, tag, type);
        this.activity = activity;
    }

    @Override
    public final void handleClick(android.view.View view, float x, float y, float cx, float cy, android.util.SparseArray<ClickArea.Region> areas, boolean isFinished) {
        super.handleClick(view, x, y, cx, cy, areas, isFinished);
        // No validity check comes first, so every handled click reaches the activity, whatever
        // isFinished is.
        activity.onRewardBarClick(view);
    }
}
