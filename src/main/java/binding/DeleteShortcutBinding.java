/*
 * Holds the dialog's root, its title and two action texts as non-null fields. There is no inflate
 * or bind method, so every instance comes from a caller that passes views it has already found.
 */
package binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/** View binding of fragment_delete_shortcut_dialog; DeleteShortcutDialog finds the views itself. */
public final class DeleteShortcutBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialTextView textTitle;

    @NonNull
    public final MaterialTextView tvCancel;

    @NonNull
    public final MaterialTextView tvOk;

    /**
     * Stores the views as given; the NonNull marks are not checked at run time.
     */
    public DeleteShortcutBinding(@NonNull ConstraintLayout root, @NonNull MaterialTextView textTitle,
                                 @NonNull MaterialTextView tvCancel, @NonNull MaterialTextView tvOk) {
        this.root = root;
        this.textTitle = textTitle;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }
}
