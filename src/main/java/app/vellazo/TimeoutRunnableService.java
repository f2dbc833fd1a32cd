// Out of the build: the Firebase Messaging kind of TimeoutRunnable, a service internal that nothing
// in the app runs; the fragment kind stays in TimeoutRunnable.java.
package app.vellazo;

import android.content.Intent;
import android.util.Log;

import java.util.Objects;

import messaging.ServiceHandler;

final class TimeoutRunnableService {
    public final Object target;

    /**
     * Stores the target unchecked; its type is only tested when run casts it.
     */
    TimeoutRunnableService(Object target) {
        this.target = target;
    }

    public final void run() {
        // The switch value is the constant 1, so control always reaches the default branch.
        switch (1) {
            // Logs a warning naming the intent action, then calls finish on the task.
            default:
                // The target must be a ServiceHandler.Task: any other type throws
                // ClassCastException here, and null fails the requireNonNull check that follows.
                ServiceHandler.Task task = (ServiceHandler.Task) this.target;
                Objects.requireNonNull(task);
                StringBuilder sb = new StringBuilder("Service took too long to process intent: ");
                Intent intent = task.intent;
                // A null action is appended as the text null.
                sb.append(intent.getAction());
                sb.append(" App may get closed.");
                Log.w("FirebaseMessaging", sb.toString());
                task.finish();
                return;
        }
    }
}
