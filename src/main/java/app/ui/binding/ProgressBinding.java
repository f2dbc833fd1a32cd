/*
 * Holds a root layout, a content-loading progress bar and two text views, a title and a message,
 * as final fields. The constructor only stores them, and the two texts share one type, so argument
 * order decides which is which.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.textview.MaterialTextView;

public final class ProgressBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView messageText;

    public ProgressBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final ContentLoadingProgressBar progressBar,
            @NonNull final MaterialTextView titleText,
            @NonNull final MaterialTextView messageText
    ) {
        this.root = root;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
