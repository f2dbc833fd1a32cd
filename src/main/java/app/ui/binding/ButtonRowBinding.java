/*
 * Groups a root layout, one button and a linear container as typed final fields. The constructor
 * only stores the three views it is given; nothing here inflates or looks them up.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final LinearLayout container;

    public ButtonRowBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final AppCompatButton button,
            @NonNull final LinearLayout container
    ) {
        this.root = root;
        this.button = button;
        this.container = container;
    }
}
