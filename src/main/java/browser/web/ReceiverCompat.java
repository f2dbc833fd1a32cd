/*
 * Picks the registerReceiver overload by API level and returns its result: the current sticky
 * intent matching the filter, or null.
 */
package browser.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Registers a receiver for the app's own broadcasts, not exported where Android asks to be told. */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions take the two-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
