/*
 * Displays a result as a bitmap by casting the untyped resource; a non-Bitmap throws
 * ClassCastException, while null clears the image.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends ImageViewTarget {
    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void setResource(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
