/*
 * Turns the Google Mobile Ads SDK's earned-reward event into a call to the app's LoadListener,
 * passing an EarnedReward built from the reward's type alone.
 */
package ads2;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads.LoadListener;
import app.ads.EarnedReward;

/**
 * Hands an earned reward to a rewarded ad's LoadListener. The task-continuation role of the
 * original class is code that nothing here calls (AdCallbackSdk.java, out of the build).
 */
public final class RewardForwarder implements OnUserEarnedRewardListener {
    public final Object target;

    public RewardForwarder(Object target) {
        this.target = target;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // A null target passes the cast and the reward is dropped; a target of any other type
        // throws ClassCastException here.
        LoadListener listener = (LoadListener) this.target;
        if (listener != null) {
            String type = rewardItem.getType();
            rewardItem.getAmount();
            listener.onLoaded(new EarnedReward(type));
        }
    }
}
