/*
 * Specializes the generic cache to string keys mapped to Bitmap values.
 */
package app.image.cache;

import android.graphics.Bitmap;

public interface BitmapCache extends Cache<String, Bitmap> {}
