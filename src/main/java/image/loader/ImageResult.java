/*
 * Holds a loaded image as either a decoded Bitmap or raw bytes; each constructor sets one and
 * leaves the other null.
 */
package image.loader;

import android.graphics.Bitmap;

public final class ImageResult {

    public Bitmap bitmap;
    public byte[] data;

    /**
     * True for any non-null bitmap, or for bytes with at least one element; an empty or null array
     * counts as no content.
     */
    public final boolean hasContent() {
        if (bitmap != null) {
            return true;
        }
        byte[] data = this.data;
        return data != null && data.length > 0;
    }

    public ImageResult(byte[] data) {
        bitmap = null;
        this.data = data;
    }

    public ImageResult(Bitmap bitmap) {
        this.data = null;
        this.bitmap = bitmap;
    }
}
