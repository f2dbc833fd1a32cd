/*
 * Binds the OK button of the empty-device-list dialog. inflate passes the layout to
 * RequiredViews.inflate and then calls bind, which casts the root to LinearLayout and fetches
 * buttonOk through RequiredViews.find. One lookup therefore serves both entry points.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_list_device_empty_dialog (EmptyDeviceDialogFragment).
 */
public final class FragmentListDeviceEmptyDialogBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton buttonOk;

    public FragmentListDeviceEmptyDialogBinding(
            @NonNull final LinearLayout root,
            @NonNull final MaterialButton buttonOk
    ) {
        this.root = root;
        this.buttonOk = buttonOk;
    }

    @NonNull
    public static FragmentListDeviceEmptyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(RequiredViews.inflate(inflater, R.layout.fragment_list_device_empty_dialog, parent, attachToParent));
    }

    @NonNull
    public static FragmentListDeviceEmptyDialogBinding bind(@NonNull View root) {
        // A root of any type other than LinearLayout throws ClassCastException before the lookup;
        // the constructor only stores what it is given.
        return new FragmentListDeviceEmptyDialogBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.buttonOk));
    }
}
