/*
 * Handles clicks for three screens, chosen by kind: finishing the activity behind an exit
 * confirmation, opening either the web cast screen or a premium-or-ads choice, and starting a
 * rewarded ad from that choice dialog. The rewarded path creates the shared AdManager on first
 * use, shows a cached loaded ad at once or asks for one to load, and then dismisses the dialog.
 */
package app.listmedia;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.ads.RewardedAd;
import app.ads.RewardedManager;
import app.analytics.Utils;
import app.dialog.DialogCallback;
import app.dialog.VipOrAdsDialogFragment;
import app.dialog.actions.CancelAction;
import app.dialog.actions.JoinPremiumAction;
import app.dialog.actions.RewardRunnable;
import app.dialog.actions.WatchAdsAction;
import app.ui.RewardedActionRunnable;

import com.veltelix.webmirror.WebValtaRaActivity;
import com.pellavik.screencast.screenmirroring.chromecast.ui.castscreen.SelectTypeCastScreenFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the branch and must match the type of host passed in, since each branch
 * casts host unconditionally.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick their own branches; every other value falls through to the rewarded-ad branch.
     */
    public final int kind;
    public final Fragment host;

    public ActionClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // requireActivity() throws IllegalStateException if the fragment is not attached.
            case 0:
                ConfirmExitDialogFragment confirmExitDialogFragment = (ConfirmExitDialogFragment) this.host;
                Intrinsics.checkNotNullParameter(confirmExitDialogFragment, "this$0");
                confirmExitDialogFragment.requireActivity().finish();
                return;
            case 1:
                SelectTypeCastScreenFragment selectTypeCastScreenFragment = (SelectTypeCastScreenFragment) this.host;
                Intrinsics.checkNotNullParameter(selectTypeCastScreenFragment, "this$0");
                Utils.eventLog.logEvent(selectTypeCastScreenFragment.requireContext(), "event_click_select_cast_screen_web", null);
                FragmentActivity activity = selectTypeCastScreenFragment.getActivity();
                if (activity != null) {
                    // Premium status is read from the AppBillingHelper preferences with a default
                    // of false, so a missing entry shows the choice dialog.
                    if (!activity.getSharedPreferences("AppBillingHelper", 0).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)) {
                        new VipOrAdsDialogFragment(new JoinPremiumAction(activity), new WatchAdsAction(selectTypeCastScreenFragment), new CancelAction(selectTypeCastScreenFragment)).show(selectTypeCastScreenFragment.getParentFragmentManager(), "VipOrAdsDialogFragment");
                        return;
                    } else {
                        // Premium accounts skip the dialog and go straight to the web screen.
                        activity.startActivity(WebValtaRaActivity.DependencyProvider.createIntent(activity));
                        return;
                    }
                } else {
                    // Without an attached activity, the click only logs the event.
                    return;
                }
            default:
                VipOrAdsDialogFragment vipOrAdsDialogFragment = (VipOrAdsDialogFragment) this.host;
                Intrinsics.checkNotNullParameter(vipOrAdsDialogFragment, "this$0");
                FragmentActivity activity2 = vipOrAdsDialogFragment.getActivity();
                if (activity2 != null) {
                    Utils.eventLog.logEvent(activity2, "event_click_watch_reward_ads", null);
                }
                // The dialog's own watch-ads callback runs before any ad work, even when no
                // activity is attached.
                vipOrAdsDialogFragment.getOnWatchAdsClick().invoke();
                FragmentActivity activity3 = vipOrAdsDialogFragment.getActivity();
                if (activity3 != null) {
                    RewardRunnable rewardRunnable = new RewardRunnable(vipOrAdsDialogFragment, 1);
                    DialogCallback dialogCallback = new DialogCallback(vipOrAdsDialogFragment);
                    // The shared AdManager is created on first use with this activity.
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(activity3);
                    }
                    AdManager adManager = AdManager.instance;
                    Intrinsics.checkNotNull(adManager);
                    RewardedManager rewardManager = adManager.getRewardManager();
                    Objects.requireNonNull(rewardManager);
                    // Show right away when a loaded ad is cached, otherwise load it first
                    boolean isReady = false;
                    if (rewardManager.loadedRewarded.containsKey("reward_ads")) {
                        RewardedAd rewardedAd = (RewardedAd) rewardManager.loadedRewarded.get("reward_ads");
                        // A null entry, or an ad that has not finished loading, counts as not
                        // ready.
                        if (rewardedAd != null && rewardedAd.isLoaded()) {
                            isReady = true;
                        }
                    }
                    if (isReady) {
                        // The reward runnable runs before the ad is shown.
                        rewardRunnable.run();
                        adManager.showRewardAd(activity3, dialogCallback);
                    } else {
                        // When no ad is ready, the runnable, manager, activity and callback are
                        // bundled and passed to loadRewarded for the reward_ads slot.
                        RewardedActionRunnable rewardedActionRunnable = new RewardedActionRunnable(rewardRunnable, adManager, activity3, dialogCallback);
                        adManager.getRewardManager().loadRewarded(activity3, "reward_ads", rewardedActionRunnable);
                    }
                }
                // This branch always reaches this point, after the ad is shown or its load is
                // requested, whether or not an activity was attached.
                Dialog dialog = vipOrAdsDialogFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
