/*
 * Holds the process-wide sync state; 1, the initial value, counts as default.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicInteger;

public final class SyncState {
    public static AtomicInteger state = new AtomicInteger(1);

    public static boolean isDefaultState() {
        return state.get() == 1;
    }
}
