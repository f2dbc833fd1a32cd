package app.cast;

import android.view.View;

/** Shared listener instance whose click does nothing. */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
