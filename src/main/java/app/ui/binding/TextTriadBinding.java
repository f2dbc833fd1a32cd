/*
 * Groups three text views of the same type under first, second and third. The constructor stores
 * them in argument order, so that order alone fixes which view each name refers to.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

public final class TextTriadBinding {
    @NonNull
    public final MaterialTextView first;

    @NonNull
    public final MaterialTextView second;

    @NonNull
    public final MaterialTextView third;

    public TextTriadBinding(
            @NonNull final MaterialTextView first,
            @NonNull final MaterialTextView second,
            @NonNull final MaterialTextView third
    ) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
