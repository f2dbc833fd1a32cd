/*
 * Stores a frame, a button and three text views of one screen as final fields, so callers reach
 * them without lookups.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FrameButtonTextsBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final MaterialTextView secondText;

    @NonNull
    public final MaterialTextView thirdText;

    /**
     * The three text views share one type, so only their position in the call separates firstText,
     * secondText and thirdText.
     */
    public FrameButtonTextsBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout frame,
            @NonNull final MaterialButton button,
            @NonNull final MaterialTextView firstText,
            @NonNull final MaterialTextView secondText,
            @NonNull final MaterialTextView thirdText
    ) {
        this.frame = frame;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
