/*
 * Describes an image target of fixed size that always reports the original-size marker for both
 * width and height. It keeps whatever request is handed to it, and every other lifecycle, load and
 * callback hook is a final no-op. That leaves onLoadStarted and onResourceReady for subclasses to
 * supply.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import app.image.request.ImageRequest;
import app.image.util.SizeUtils;

public abstract class BaseTarget<T> implements Target<T> {
    public final int height;
    public final int width;
    public ImageRequest request;

    /**
     * The marker pair is checked through SizeUtils before either field is assigned. If the check
     * rejects it, the constructor throws instead, so every constructed target holds the marker in
     * both fields.
     */
    public BaseTarget() {
        // Integer.MIN_VALUE is the original-size marker for both dimensions
        if (SizeUtils.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.width = Integer.MIN_VALUE;
            this.height = Integer.MIN_VALUE;
            return;
        }
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Answers at once with the stored dimensions and keeps no reference to the callback, which
        // is why removeCallback has nothing to undo.
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public final ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable placeholder) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void setRequest(ImageRequest request) {
        this.request = request;
    }
}
