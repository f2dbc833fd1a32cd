/*
 * Turns one inflated media-row layout into a holder of its thumbnail, tag label, title and cast
 * button, checking every view during bind so a broken layout fails when the row is created rather
 * than later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.pellavik.screencast.screenmirroring.chromecast.R;

/** View binding of item_available_media, one media row of the cast sheet. */
public final class ItemAvailableMediaBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageMedia;

    @NonNull
    public final MaterialTextView tagImage;

    @NonNull
    public final MaterialTextView titleMedia;

    @NonNull
    public final ImageView buttonCast;

    /**
     * Public so code holding the four views can skip lookups; the constructor itself checks
     * nothing.
     */
    public ItemAvailableMediaBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageMedia, @NonNull MaterialTextView tagImage, @NonNull MaterialTextView titleMedia, @NonNull ImageView buttonCast) {
        this.root = root;
        this.imageMedia = imageMedia;
        this.tagImage = tagImage;
        this.titleMedia = titleMedia;
        this.buttonCast = buttonCast;
    }

    @NonNull
    public static ItemAvailableMediaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so root is the row's own top view; parent still supplies layout
        // params, and attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.item_available_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAvailableMediaBinding bind(@NonNull View root) {
        // Lookups run in view order and stop at the first gap: a row missing both tagImage and
        // buttonCast reports only tagImage.
        ImageView imageMedia = ViewBindings.findChildViewById(root, R.id.imageMedia);
        if (imageMedia == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.imageMedia));
        }
        MaterialTextView tagImage = ViewBindings.findChildViewById(root, R.id.tagImage);
        if (tagImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tagImage));
        }
        MaterialTextView titleMedia = ViewBindings.findChildViewById(root, R.id.titleMedia);
        if (titleMedia == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.titleMedia));
        }
        // Checked last, so its absence surfaces only after the other three were found.
        ImageView buttonCast = ViewBindings.findChildViewById(root, R.id.buttonCast);
        if (buttonCast == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.buttonCast));
        }
        // The cast throws ClassCastException if the row's top view stops being a ConstraintLayout.
        return new ItemAvailableMediaBinding((ConstraintLayout) root, imageMedia, tagImage, titleMedia, buttonCast);
    }
}
