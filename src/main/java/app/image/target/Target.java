/*
 * Contract between an image request and whatever displays its result: size is negotiated through a
 * callback, the target holds its request, and it is told about load-state changes.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import app.image.lifecycle.LifecycleListener;
import app.image.request.ImageRequest;

public interface Target<R> extends LifecycleListener {
    void getSize(SizeReadyCallback sizeReadyCallback);
    ImageRequest getRequest();

    void onLoadCleared(Drawable placeholder);
    void onLoadFailed(Drawable errorDrawable);
    void onLoadStarted(Drawable placeholderDrawable);

    /**
     * The resource arrives untyped, so implementations cast it to whatever type they display.
     */
    void onResourceReady(Object resource);
    void removeCallback(SizeReadyCallback cb);
    void setRequest(ImageRequest request);
}
