package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a frame, two buttons and their container, without storing the root. Both buttons share a
 * type, so argument order alone decides first and second.
 */
public final class ButtonPairBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final LinearLayout container;

    public ButtonPairBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout frame,
            @NonNull final MaterialButton firstButton,
            @NonNull final MaterialButton secondButton,
            @NonNull final LinearLayout container
    ) {
        this.frame = frame;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.container = container;
    }
}
