package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a frame and its button. The root layout passed to the constructor is not stored.
 */
public final class FrameButtonBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MaterialButton button;

    public FrameButtonBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout frame,
            @NonNull final MaterialButton button
    ) {
        this.frame = frame;
        this.button = button;
    }
}
