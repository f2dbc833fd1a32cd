/*
 * Passes a user-earned reward to the optional load listener as an EarnedReward built from the
 * reward's type. With no listener, the event is dropped.
 */
package ads.callback;

import app.ads.EarnedReward;

import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.internal.Intrinsics;

import app.ads.LoadListener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final LoadListener listener;

    public RewardEarnedListener(LoadListener loadListener) {
        this.listener = loadListener;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        LoadListener loadListener = this.listener;
        if (loadListener != null) {
            // Only the reward type reaches the listener.
            String type = rewardItem.getType();
            // Throws a null-check error naming rewardItem.type if the type is null, before any
            // reward is reported.
            Intrinsics.checkNotNullExpressionValue(type, "rewardItem.type");
            rewardItem.getAmount();
            loadListener.onRewarded(new EarnedReward(type));
        }
    }
}
