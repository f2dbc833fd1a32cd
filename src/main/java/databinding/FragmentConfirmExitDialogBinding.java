/*
 * Inflates or wraps the exit-confirmation layout and pulls out its two buttons, failing at bind
 * time if either is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellavik.screencast.screenmirroring.chromecast.R;

/** View binding of fragment_confirm_exit_dialog, asked before the browser closes. */
public final class FragmentConfirmExitDialogBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton buttonExit;

    @NonNull
    public final MaterialButton buttonCancel;

    public FragmentConfirmExitDialogBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton buttonExit, @NonNull MaterialButton buttonCancel) {
        this.root = root;
        this.buttonExit = buttonExit;
        this.buttonCancel = buttonCancel;
    }

    @NonNull
    public static FragmentConfirmExitDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view by hand, so root is the layout's own top
        // view rather than parent; attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_confirm_exit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmExitDialogBinding bind(@NonNull View root) {
        // Each lookup throws a NullPointerException naming the missing id's resource, so a layout
        // edit that drops a button fails here rather than at first click.
        MaterialButton buttonExit = ViewBindings.findChildViewById(root, R.id.buttonExit);
        if (buttonExit == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.buttonExit));
        }
        MaterialButton buttonCancel = ViewBindings.findChildViewById(root, R.id.buttonCancel);
        if (buttonCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.buttonCancel));
        }
        // The cast throws ClassCastException if the layout's top view is no longer a
        // ConstraintLayout.
        return new FragmentConfirmExitDialogBinding((ConstraintLayout) root, buttonExit, buttonCancel);
    }
}
