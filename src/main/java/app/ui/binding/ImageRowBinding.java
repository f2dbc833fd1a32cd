package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Three fields are typed Object, so callers must cast. Both images are ImageViews, so only argument
 * position separates firstImage from secondImage.
 */
public final class ImageRowBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Object container;

    @NonNull
    public final Object secondImage;

    @NonNull
    public final Object firstImage;

    /** The same views under the names SmallMediaAdapter reads. */
    @NonNull
    public final ImageView iconPlay;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout itemBorder;

    public ImageRowBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final ImageView firstImage,
            @NonNull final ImageView secondImage,
            @NonNull final LinearLayout container
    ) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.container = container;
        this.iconPlay = firstImage;
        this.image = secondImage;
        this.itemBorder = container;
    }
}
