/*
 * Runs a supplied action and then asks the ad manager to show a rewarded ad for the activity,
 * reporting to the given listener.
 */
package app.ui;

import android.app.Activity;

import app.ads.AdManager;
import app.ads.RewardedManager;

public final class RewardedActionRunnable implements Runnable {

    public final Runnable runnable;
    public final AdManager management;
    public final Activity activity;
    public final RewardedManager.RewardedAdListener rewardListener;

    public RewardedActionRunnable(
            Runnable runnable,
            AdManager management,
            Activity activity,
            RewardedManager.RewardedAdListener rewardListener
    ) {
        this.runnable = runnable;
        this.management = management;
        this.activity = activity;
        this.rewardListener = rewardListener;
    }

    @Override
    public void run() {
        // The action runs first; if it throws, the rewarded ad is never requested.
        runnable.run();
        management.showRewarded(activity, rewardListener);
    }
}
