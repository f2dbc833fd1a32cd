/*
 * Pairs a fixed Context with a mutable enabled flag, which starts out false.
 */
package app.valtara.ui;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public boolean enabled;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
