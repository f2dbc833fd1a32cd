/*
 * Groups the exit-waiting dialog's root layout, its Cancel and Exit buttons and two text views
 * into final fields that the constructor fills once.
 */
package binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of fragment_exit_waiting_dialog.
 */
public final class ExitWaitingDialogBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton buttonCancel;
    @NonNull
    public final MaterialButton buttonExit;
    @NonNull
    public final MaterialTextView materialTextView;
    @NonNull
    public final MaterialTextView materialTextView2;

    /**
     * No lookup happens here: the caller finds each view and passes it in, and a null slips past
     * the NonNull marks, which are not checked at run time.
     */
    public ExitWaitingDialogBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton buttonCancel,
            @NonNull MaterialButton buttonExit, @NonNull MaterialTextView materialTextView,
            @NonNull MaterialTextView materialTextView2) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonExit = buttonExit;
        this.materialTextView = materialTextView;
        this.materialTextView2 = materialTextView2;
    }
}
