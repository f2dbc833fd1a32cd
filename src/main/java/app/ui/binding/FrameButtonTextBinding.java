/*
 * Gives typed access to the views of an instruction screen layout. inflate builds the view tree
 * and passes the root plus three looked-up children to the constructor, which stores them
 * unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pellavik.screencast.screenmirroring.chromecast.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the root, a frame, a button and a label (fragment_web_cast_instruction).
 */
public final class FrameButtonTextBinding {
    @NonNull
    public final ConstraintLayout root;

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
        this.root = root;
        this.frame = frame;
        this.button = button;
        this.label = label;
    }

    /** Inflates fragment_web_cast_instruction: banner, buttonCopy, tvAddress. */
    @NonNull
    public static FrameButtonTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_web_cast_instruction, parent, attachToParent);
        // Children map by position: banner goes to frame, buttonCopy to button and tvAddress to
        // label. Each lookup's type is taken from the constructor parameter, so a mismatched view
        // class throws ClassCastException at this call.
        return new FrameButtonTextBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.banner),
                ViewBindings.findChildViewById(view, R.id.buttonCopy),
                ViewBindings.findChildViewById(view, R.id.tvAddress));
    }
}
