/*
 * On tap, broadcasts an intent that carries only the ACTION_SHOW_LIST_AVAILABLE_MEDIA action,
 * leaving the reaction to whichever receiver is registered for it.
 */
package newtab;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class CastClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("ACTION_SHOW_LIST_AVAILABLE_MEDIA");
        context.sendBroadcast(intent);
    }

    public final Context context;

    public CastClickListener(Context context) {
        this.context = context;
    }
}
