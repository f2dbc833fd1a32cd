/*
 * Combines a root layout, a title text and a nested TextTriadBinding, so the header's three texts
 * are reached through section rather than through direct fields. The constructor only stores the
 * three references.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class HeaderBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextTriadBinding section;

    @NonNull
    public final MaterialTextView titleText;

    public HeaderBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final TextTriadBinding section,
            @NonNull final MaterialTextView titleText
    ) {
        this.root = root;
        this.section = section;
        this.titleText = titleText;
    }
}
