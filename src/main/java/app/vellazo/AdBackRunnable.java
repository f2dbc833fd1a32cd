/*
 * Runs one of two back actions, chosen by the type code given at construction. Type 0 shows the
 * "full_back" interstitial through the shared AdManager and passes a back-stack pop of the
 * InstructionFragment to that call as its callback. Any other type pops the SettingFragment at
 * once.
 */
package app.vellazo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;

import app.ui.CallbackWrapper;
import app.ui.FragmentExtensionsKt;

import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.InstructionFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.setting.SettingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AdBackRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 expects an InstructionFragment and any other value a
     * SettingFragment; a wrong pairing fails with ClassCastException at the cast, not at
     * construction.
     */
    public final int type;
    public final Fragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                InstructionFragment instructionFragment = (InstructionFragment) this.fragment;
                Intrinsics.checkNotNullParameter(instructionFragment, "this$0");
                FragmentActivity fragmentActivity = instructionFragment.requireActivity();
                ViewUpdateRunnable backAction = new ViewUpdateRunnable(instructionFragment, 0);
                // AdManager.instance is created lazily from the current activity the first time it
                // is missing and reused on later runs.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(fragmentActivity);
                }
                AdManager adManager = AdManager.instance;
                Intrinsics.checkNotNull(adManager);
                // The back navigation is wrapped as the ad callback rather than run here, so
                // leaving the screen is left to whatever invokes that callback.
                adManager.showInterstitial(fragmentActivity, "full_back", new CallbackWrapper(backAction));
                return;
            default:
                SettingFragment settingFragment = (SettingFragment) this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(settingFragment);
                return;
        }
    }

    public AdBackRunnable(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
