package app.vellazo;

import android.content.Intent;
import android.util.Log;

import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.DetailInstructionFragment;

import java.util.Objects;

import app.ui.FragmentExtensionsKt;

import internal.Intrinsics;

import messaging.ServiceHandler;

public final class TimeoutRunnable implements Runnable {
    public final int type;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 expects a DetailInstructionFragment. Every other value expects a
        // ServiceHandler.Task.
        switch (this.type) {
            case 0:
                DetailInstructionFragment fragment = (DetailInstructionFragment) this.target;
                int i = DetailInstructionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(fragment);
                return;
            // Logs a warning naming the intent action, then calls finish on the task.
            default:
                ServiceHandler.Task task = (ServiceHandler.Task) this.target;
                Objects.requireNonNull(task);
                StringBuilder sb = new StringBuilder("Service took too long to process intent: ");
                Intent intent = task.intent;
                sb.append(intent.getAction());
                sb.append(" App may get closed.");
                Log.w("FirebaseMessaging", sb.toString());
                task.finish();
                return;
        }
    }

    public TimeoutRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
