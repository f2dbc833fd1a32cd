/*
 * Holds the card, icon and two text views of a list item as final fields set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView subtitle;

    /** The icon under the name AudioAdapter reads. */
    @NonNull
    public final ImageView imageAudio;

    public CardBinding(
            @NonNull final MaterialCardView card,
            @NonNull final ImageView icon,
            @NonNull final MaterialTextView title,
            @NonNull final MaterialTextView subtitle
    ) {
        this.card = card;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        // imageAudio is an alias of icon, not a second view, so a change made through either field
        // affects the same ImageView.
        this.imageAudio = icon;
    }
}
