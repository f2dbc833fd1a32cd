/*
 * Binds the close icon, help button and submit button of the feedback dialog. inflate delegates to
 * RequiredViews.inflate and then to bind, so every binding goes through bind. bind casts the root
 * to LinearLayout and fetches each view by id with RequiredViews.find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_feedback_dialog (FeedbackDialogFragment).
 */
public final class FeedbackDialogBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final MaterialButton helpButton;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * Public, so views found elsewhere can be passed in directly, in close, help, submit order.
     */
    public FeedbackDialogBinding(
            @NonNull final LinearLayout root,
            @NonNull final ImageView closeButton,
            @NonNull final MaterialButton helpButton,
            @NonNull final MaterialButton submitButton
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.helpButton = helpButton;
        this.submitButton = submitButton;
    }

    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(RequiredViews.inflate(inflater, R.layout.fragment_feedback_dialog, parent, attachToParent));
    }

    @NonNull
    public static FeedbackDialogBinding bind(@NonNull View root) {
        // Java evaluates these arguments left to right, so the root cast comes first and throws
        // ClassCastException for anything but a LinearLayout before any lookup. The lookups then
        // run close, help, submit.
        return new FeedbackDialogBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.closeButton),
                RequiredViews.find(root, R.id.helpButton),
                RequiredViews.find(root, R.id.submitButton));
    }
}
