/*
 * inflate always returns the inflated view itself, because it inflates detached and attaches with
 * addView afterwards. find's type parameter comes from the assignment target, so a wrong target
 * type fails with ClassCastException at the caller, while a missing id fails inside find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * What the hand-written view bindings share: inflating their layout and finding the views they
 * hold, where a missing view is a layout fault named by its id.
 */
public final class RequiredViews {

    private RequiredViews() {
    }

    @NonNull
    public static View inflate(@NonNull LayoutInflater inflater, @LayoutRes int layout,
                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layout, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return root;
    }

    @NonNull
    public static <T extends View> T find(@NonNull View root, int id) {
        // findChildViewById searches only below root, so passing root's own id finds nothing and
        // throws.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
