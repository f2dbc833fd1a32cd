/*
 * Loads an image from a request's URL and reports the outcome to an ImageListener through
 * LoaderCallback. A builder from RequestFactory gets the URL, size bounds, optional tag, RGB_565
 * decoding and CENTER_INSIDE scaling, then into starts the load.
 */
package image.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import app.image.cache.RequestBuilder;

import imagerequest.RequestLoader;

import imagemodel.ImageRequest;

import imagefactory.RequestFactory;

public class ImageLoader {

    public interface ImageListener {
        void onComplete();
        void onFailure();
        void onSuccess(ImageResult imageResult);
    }

    /**
     * Listener whose callbacks do nothing, for callers that need no result.
     */
    public static final class NoOpListener implements ImageListener {
        @Override
        public final void onComplete() {
        }

        @Override
        public final void onFailure() {
        }

        @Override
        public final void onSuccess(ImageResult imageResult) {
        }
    }

    public final void load(ImageRequest request,
                           ImageListener imageListener,
                           int minDimension,
                           int maxDimension,
                           String key) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        RequestBuilder builder = RequestFactory.create(request.context);

        String string = request.url;
        // Assumes RequestFactory.create returns a RequestLoader.Builder; any other RequestBuilder
        // makes this cast throw ClassCastException.
        RequestLoader.Builder builder2 = (RequestLoader.Builder) builder;

        builder2.url = string;
        // minDimension becomes the width and maxDimension the height.
        builder2.width = minDimension;
        builder2.height = maxDimension;
        builder2.tag = key;

        // RGB_565 stores 2 bytes per pixel and has no alpha channel, so transparency is lost.
        builder2.config = Bitmap.Config.RGB_565;
        builder2.scaleType = scaleType;
        // hasTag is false for a null or empty key.
        builder2.hasTag = !TextUtils.isEmpty(key);

        builder2.into(new LoaderCallback(this, imageListener));
    }
}
