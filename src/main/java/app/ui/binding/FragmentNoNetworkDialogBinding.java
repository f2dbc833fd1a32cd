/*
 * Binds the close icon and the single action button of the no-network dialog. inflate hands
 * inflation to RequiredViews.inflate and then calls bind, so both entry points end in bind. bind
 * casts the root to LinearLayout and fetches each view through RequiredViews.find.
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
 * View binding of fragment_no_network_dialog (NoNetworkDialogFragment).
 */
public final class FragmentNoNetworkDialogBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView buttonClose;

    @NonNull
    public final MaterialButton button;

    public FragmentNoNetworkDialogBinding(
            @NonNull final LinearLayout root,
            @NonNull final ImageView buttonClose,
            @NonNull final MaterialButton button
    ) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.button = button;
    }

    @NonNull
    public static FragmentNoNetworkDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(RequiredViews.inflate(inflater, R.layout.fragment_no_network_dialog, parent, attachToParent));
    }

    @NonNull
    public static FragmentNoNetworkDialogBinding bind(@NonNull View root) {
        // Views are fetched in constructor order, close icon then button. A root that is not a
        // LinearLayout throws ClassCastException first.
        return new FragmentNoNetworkDialogBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.buttonClose),
                RequiredViews.find(root, R.id.button));
    }
}
