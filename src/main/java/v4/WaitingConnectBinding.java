/*
 * Holds already found views of the waiting-for-connection layout as final fields. It looks nothing
 * up itself, so the code that builds it must pass all four views, each marked non-null.
 */
package v4;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of fragment_waiting_connect: the address a TV browser opens, the banner and the copy
 * button.
 */
public final class WaitingConnectBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialTextView address;
    @NonNull
    public final FrameLayout banner;
    @NonNull
    public final MaterialButton buttonCopy;

    /**
     * Stores the references as given, so each field is the very view object passed in.
     */
    public WaitingConnectBinding(@NonNull ConstraintLayout root, @NonNull MaterialTextView address,
            @NonNull FrameLayout banner, @NonNull MaterialButton buttonCopy) {
        this.root = root;
        this.address = address;
        this.banner = banner;
        this.buttonCopy = buttonCopy;
    }
}
