/*
 * Displays a result as a drawable by casting the untyped resource; a non-Drawable throws
 * ClassCastException, while null clears the image.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableImageTarget extends ImageViewTarget {
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void setResource(Object resource) {
        Drawable drawable = (Drawable) resource;
        ((ImageView) view).setImageDrawable(drawable);
    }
}
