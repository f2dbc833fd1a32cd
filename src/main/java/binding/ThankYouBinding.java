/*
 * Inflates fragment_thank_you and wraps its root and its exit text. inflate passes the inflated
 * view straight to bind, which collects the views through RequiredViews.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import app.ui.binding.RequiredViews;

/**
 * View binding of fragment_thank_you (ThankYouFragment).
 */
public final class ThankYouBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvExit;

    public ThankYouBinding(
            @NonNull final LinearLayout root,
            @NonNull final TextView tvExit
    ) {
        this.root = root;
        this.tvExit = tvExit;
    }

    @NonNull
    public static ThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent and attachToParent are handed on unchanged; only the layout id is fixed.
        return bind(RequiredViews.inflate(inflater, R.layout.fragment_thank_you, parent, attachToParent));
    }

    @NonNull
    public static ThankYouBinding bind(@NonNull View root) {
        // The root view must be a LinearLayout, or this cast throws ClassCastException.
        return new ThankYouBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.tvExit));
    }
}
