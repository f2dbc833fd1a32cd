/*
 * Performs one of two navigation steps, picked by type code: 0 pops the DetailInstructionFragment
 * off the back stack, and any other value navigates from the SettingFragment to the detail
 * instruction destination.
 */
package app.vellazo;

import androidx.fragment.app.Fragment;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.DetailInstructionFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.setting.SettingFragment;

import app.ui.FragmentExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateRunnable implements Runnable {
    public final int type;
    /**
     * Must match the type code, since run casts it to DetailInstructionFragment for 0 and to
     * SettingFragment otherwise.
     */
    public final Fragment target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                DetailInstructionFragment fragment = (DetailInstructionFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(fragment);
                return;
            default:
                SettingFragment settingFragment = (SettingFragment) this.target;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Null means the destination is opened with no argument bundle.
                FragmentExtensionsKt.navigateSafely(settingFragment, R.id.detailInstructionFragment, null);
                return;
        }
    }

    public NavigateRunnable(Fragment target, int i) {
        this.type = i;
        this.target = target;
    }
}
