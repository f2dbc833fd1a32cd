/*
 * Shows a loaded ad image in the app-open activity's view e, then hands result.bitmap to the
 * activity's static b helper. A decoded bitmap is set directly. Without one, and when the ad's
 * first image entry exists, the raw bytes are decoded into a drawable shown with FIT_CENTER. A
 * transparent ColorDrawable is used when the bytes are missing or fail to decode.
 */
package app.ads.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;

import common.ImageLoader;
import image.loader.ImageResult;
import model.AdImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class AppOpenImageLoadCallback implements ImageLoader.Callback {
    public final TTAppOpenAdActivity activity;

    public AppOpenImageLoadCallback(TTAppOpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showImage(ImageResult result) {
        // Results without content are ignored entirely, including the b call.
        if (result.hasContent()) {
            TTAppOpenAdActivity activity = this.activity;
            Bitmap bitmap = result.bitmap;
            if (bitmap != null) {
                activity.e.setImageBitmap(bitmap);
            } else {
                ArrayList images = activity.B.images;
                if (images != null && images.get(0) != null) {
                    int width = ((AdImage) activity.B.images.get(0)).width;
                    try {
                        if (result.data == null) {
                            Bitmap source = result.bitmap;
                            ByteArrayOutputStream stream = new ByteArrayOutputStream(source.getByteCount());
                            source.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            result.data = stream.toByteArray();
                        }
                    } catch (OutOfMemoryError e) {
                        // An OutOfMemoryError while re-encoding only prints its trace, and data
                        // stays null, so the transparent fallback below is used.
                        e.printStackTrace();
                    }
                    byte[] data = result.data;
                    Drawable drawable;
                    // Null or zero-length data skips decoding and yields ColorDrawable(0). Because
                    // any Throwable from decoding is caught, a failed decode falls back the same
                    // way.
                    if (data != null && data.length > 0) {
                        try {
                            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
                            drawable = new BitmapDrawable(decoded);
                        } catch (Throwable e) {
                            drawable = new ColorDrawable(0);
                        }
                    } else {
                        drawable = new ColorDrawable(0);
                    }
                    // FIT_CENTER scales the fallback drawable to fit the view while keeping its
                    // aspect ratio.
                    activity.e.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    activity.e.setImageDrawable(drawable);
                }
            }
            // b is called with result.bitmap even on the byte-fallback path, where that bitmap is
            // null.
            TTAppOpenAdActivity.b(this.activity, result.bitmap);
        }
    }

    @Override
    public final void onImageLoadStart() {
    }

    @Override
    public final void onImageLoadEnd() {
    }
}
