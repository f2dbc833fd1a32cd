package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a frame, a button and a label. The root layout is taken by the constructor but not stored,
 * so it cannot be reached from here.
 */
public final class FrameButtonTextBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialTextView label;

    public FrameButtonTextBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout frame,
            @NonNull final MaterialButton button,
            @NonNull final MaterialTextView label
    ) {
        this.frame = frame;
        this.button = button;
        this.label = label;
    }
}
