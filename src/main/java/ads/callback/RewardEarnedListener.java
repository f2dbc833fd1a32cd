package ads.callback;

import adresults.LoadedAd;

import rewards.RewardEvent;

import rewarditems.RewardItem;

import runtime.Intrinsics;

import adlisteners.LoadListener;

import rewardcallbacks.OnUserEarnedRewardListener;

/**
 * Does nothing when no listener is set.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final LoadListener listener;

    public RewardEarnedListener(LoadListener loadListener) {
        this.listener = loadListener;
    }

    @Override // rewardcallbacks.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardEvent rewardEvent) {
        LoadListener loadListener = this.listener;
        if (loadListener != null) {
            // The event must be a RewardItem or this cast throws; only the reward type reaches the
            // listener.
            RewardItem rewardItem = (RewardItem) rewardEvent;
            String type = rewardItem.getType();
            Intrinsics.d(type, "rewardItem.type");
            rewardItem.getAmount();
            loadListener.onRewarded(new LoadedAd(type));
        }
    }
}
