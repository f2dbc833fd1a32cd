/*
 * Keeps direct references to the views of one screen layout so callers reach them without repeated
 * id lookups. The static inflate method builds the view tree from the layout resource and passes
 * the root and four looked-up children to the constructor, which only stores them. Fields are
 * final and set once, so a binding stays tied to the tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pellavik.screencast.screenmirroring.chromecast.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the root, a frame, two buttons and their container. Both buttons share a
 * type, so argument order alone decides first and second.
 */
public final class ButtonPairBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final LinearLayout container;

    /**
     * Stores each argument unchanged, with no lookup or check, so a caller building the binding by
     * hand must pass the views in field order.
     */
    public ButtonPairBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout frame,
            @NonNull final MaterialButton firstButton,
            @NonNull final MaterialButton secondButton,
            @NonNull final LinearLayout container
    ) {
        this.root = root;
        this.frame = frame;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.container = container;
    }

    /** Inflates fragment_select_type_cast_screen: banner, buttonSmartTV, buttonWebBrowser, container. */
    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_select_type_cast_screen, parent, attachToParent);
        // Lookups go in constructor order: banner becomes frame, buttonSmartTV the first button
        // and buttonWebBrowser the second. Each result takes its type from the matching parameter,
        // so a view of another class throws ClassCastException here.
        return new ButtonPairBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.banner),
                ViewBindings.findChildViewById(view, R.id.buttonSmartTV),
                ViewBindings.findChildViewById(view, R.id.buttonWebBrowser),
                ViewBindings.findChildViewById(view, R.id.container));
    }
}
