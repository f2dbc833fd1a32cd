/*
 * Adapts the cache layer's LoadListener to an ImageLoader.ImageListener. A successful response
 * carrying byte[] or a Bitmap is wrapped in an ImageResult and passed to onSuccess, any other
 * payload reports onFailure, and onComplete follows in both cases. A failed load reports onFailure
 * only.
 */
package image.loader;

import android.graphics.Bitmap;

import utils.ResponseMeta;

import java.util.Map;
import java.util.Objects;

import app.image.cache.LoadListener;

import imagerequest.LoadResponse;

public final class LoaderCallback implements LoadListener {
    public final ImageLoader loader;
    /**
     * May be null, in which case every callback below is skipped.
     */
    public final ImageLoader.ImageListener listener;

    @Override
    public final void onSuccess(LoadResponse response) {
        ImageLoader imageLoader = loader;
        ImageLoader.ImageListener imageListener = listener;
        // Throws NullPointerException when built with a null loader, before the listener is told
        // anything.
        Objects.requireNonNull(imageLoader);
        ResponseMeta responseMeta = response.meta;
        if (imageListener != null) {
            Object obj = response.data;
            Map<String, Object> map = response.extras;
            if (map != null) {
                Object obj2 = map.get("image_size");
                if (obj2 != null && obj2 instanceof Integer) {
                    int intValue = ((Integer) obj2).intValue();
                }
            }
            // A null payload matches neither type and is reported as a failure.
            if (obj instanceof byte[]) {
                imageListener.onSuccess(new ImageResult((byte[]) obj));
            } else if (obj instanceof Bitmap) {
                imageListener.onSuccess(new ImageResult((Bitmap) obj));
            } else {
                imageListener.onFailure();
            }
        }
        // onComplete runs after onSuccess or onFailure on the success path only; the error path
        // below never calls it.
        if (imageListener != null) {
            imageListener.onComplete();
        }
    }

    @Override // app.image.cache.LoadListener
    public final void onFailure(int i, String str, Throwable th) {
        ImageLoader imageLoader = loader;
        ImageLoader.ImageListener imageListener = listener;
        Objects.requireNonNull(imageLoader);
        // The error code, message and throwable are not passed on to the listener.
        if (imageListener != null) {
            imageListener.onFailure();
        }
    }

    public LoaderCallback(ImageLoader imageLoader, ImageLoader.ImageListener imageListener) {
        this.loader = imageLoader;
        this.listener = imageListener;
    }
}
