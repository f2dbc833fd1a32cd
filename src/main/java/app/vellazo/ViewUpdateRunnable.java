/*
 * Pops either an InstructionFragment or a DetailVideoFragment off the back stack, by type code.
 * AdBackRunnable builds a type 0 instance and hands it to the ad manager as the back action for
 * the interstitial.
 */
package app.vellazo;

import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.InstructionFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment;

import app.ui.FragmentExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 expects an InstructionFragment and 1 a DetailVideoFragment. The ImageStrip kind stands
 * apart in ViewUpdateRunnableStrip.java, out of the build.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final int type;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Type codes other than 0 and 1 match no case and do nothing.
        switch (this.type) {
            case 0:
                InstructionFragment instructionFragment = (InstructionFragment) this.target;
                Intrinsics.checkNotNullParameter(instructionFragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(instructionFragment);
                return;
            case 1:
                DetailVideoFragment detailVideoFragment = (DetailVideoFragment) this.target;
                Intrinsics.checkNotNullParameter(detailVideoFragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(detailVideoFragment);
                return;
        }
    }

    /**
     * Stores the pair unchecked; a target that does not match the type fails only when run casts
     * it.
     */
    public ViewUpdateRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
