/*
 * Reward-bar click listener for the base video activity. It runs the base click handling, then
 * forwards the view to onRewardBarClick only when isValidClick accepts it.
 */
package app.ads.ui;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;

import click.ClickArea;
import model.AdMaterial;
import reward.RewardVideoClickListener;

public final class RewardBarVideoCompatView extends RewardVideoClickListener {
    public final TTBaseVideoActivity activity;

    public RewardBarVideoCompatView(TTBaseVideoActivity activity, android.content.Context context, AdMaterial ad, String tag, int type) {
        super(context, ad, tag, type);
        this.activity = activity;
    }

    @Override
    public final void handleClick(android.view.View view, float xInScreen, float yInScreen, float xInView,
                        float yInView, SparseArray<ClickArea.Region> clickArea, boolean isClick) {
        super.handleClick(view, xInScreen, yInScreen, xInView, yInView, clickArea, isClick);
        // The base handler runs even for rejected clicks; only the activity callback is gated,
        // unlike RewardBarVideoView, which forwards every click.
        if (!isValidClick(view, isClick)) return;
        activity.onRewardBarClick(view);
    }
}
