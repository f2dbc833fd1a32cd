/*
 * Holds typed references to the disconnect dialog's views, so the dialog reads them as fields
 * instead of looking each one up. inflate creates the layout and hands its root to bind, which
 * finds the four child views by id and builds the binding. All fields are final and are set once,
 * in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import app.ui.binding.RequiredViews;

/**
 * View binding of dialog_disconnect (DisconnectDialog).
 */
public final class DisconnectBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final MaterialButton disconnectButton;

    @NonNull
    public final MaterialButton cancelButton;

    public DisconnectBinding(
            @NonNull final LinearLayout root,
            @NonNull final ImageView closeButton,
            @NonNull final TextView deviceNameText,
            @NonNull final MaterialButton disconnectButton,
            @NonNull final MaterialButton cancelButton
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.deviceNameText = deviceNameText;
        this.disconnectButton = disconnectButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static DisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent and the attach flag pass straight through to RequiredViews.inflate, and the
        // view it returns is bound as this layout's root.
        return bind(RequiredViews.inflate(inflater, R.layout.dialog_disconnect, parent, attachToParent));
    }

    @NonNull
    public static DisconnectBinding bind(@NonNull View root) {
        // The root itself must be a LinearLayout, or the cast throws ClassCastException; the child
        // views are matched by the ids below.
        return new DisconnectBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.closeButton),
                RequiredViews.find(root, R.id.deviceNameText),
                RequiredViews.find(root, R.id.disconnectButton),
                RequiredViews.find(root, R.id.cancelButton));
    }
}
