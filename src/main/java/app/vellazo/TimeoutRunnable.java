/*
 * Pops a DetailInstructionFragment off the back stack when built with type 0; any other type falls
 * through the switch and does nothing.
 */
package app.vellazo;

import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.DetailInstructionFragment;

import app.ui.FragmentExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TimeoutRunnable implements Runnable {
    public final int type;
    /**
     * Held as Object and cast only when run, so a wrong object surfaces as ClassCastException
     * then, not at construction.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 expects a DetailInstructionFragment. The ServiceHandler.Task kind stands apart in
        // TimeoutRunnableService.java, out of the build.
        switch (this.type) {
            case 0:
                DetailInstructionFragment fragment = (DetailInstructionFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(fragment);
                return;
        }
    }

    public TimeoutRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
