/*
 * Pairs the root layout with its loading view. It does no lookup of its own, so the caller passes
 * in views it has already found.
 */
package app.util2;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of activity_cast_browser; CastBrowserActivity finds the views itself. */
public final class ActivityCastBrowserBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RelativeLayout viewLoading;

    public ActivityCastBrowserBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout viewLoading) {
        this.root = root;
        this.viewLoading = viewLoading;
    }
}
