/*
 * Builds a typed holder for an inflated instruction screen. inflate creates the view tree and
 * hands it to bind, which looks up the two required children and stops at the first one that is
 * absent. The constructor only stores the views, so bind is what guarantees the fields are
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * Holds the views of fragment_detail_instruction: its root, the banner frame and the Got it button.
 */
public final class FrameButtonBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MaterialButton button;

    public FrameButtonBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout frame,
            @NonNull final MaterialButton button
    ) {
        this.root = root;
        this.frame = frame;
        this.button = button;
    }

    @NonNull
    public static FrameButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and added afterwards, so bind always gets
        // the layout's own root, not the parent. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_detail_instruction, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup first stores its id in missingId, so the thrown message names the first view not
     * found.
     */
    @NonNull
    public static FrameButtonBinding bind(@NonNull View view) {
        int missingId = R.id.banner;
        FrameLayout banner = ViewBindings.findChildViewById(view, R.id.banner);
        if (banner != null) {
            missingId = R.id.buttonGotIt;
            MaterialButton buttonGotIt = ViewBindings.findChildViewById(view, R.id.buttonGotIt);
            if (buttonGotIt != null) {
                // The cast assumes the layout's top view is a ConstraintLayout; any other type
                // throws ClassCastException.
                return new FrameButtonBinding((ConstraintLayout) view, banner, buttonGotIt);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
