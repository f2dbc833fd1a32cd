/*
 * Binds MainActivity's root layout and its loading overlay. The only way to get a binding is
 * inflate, which creates the layout without a parent and returns the detached root in root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of MainActivity's layout: the navigation host and the full-screen loading overlay.
 */
public final class ActivityMainBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RelativeLayout viewLoading;

    private ActivityMainBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout viewLoading) {
        this.root = root;
        this.viewLoading = viewLoading;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // root must be a ConstraintLayout and viewLoading a RelativeLayout, or the casts throw.
        // findViewById gives null if the id is absent, and that null is stored.
        return new ActivityMainBinding((ConstraintLayout) view, view.findViewById(R.id.viewLoading));
    }
}
