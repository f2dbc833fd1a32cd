/*
 * Builds one JPEG the size of the real screen: a white canvas with the asset
 * mirror/image_mirror_web.png drawn in the middle, compressed at quality 80. It returns the bytes,
 * or null if compression throws, and recycles the canvas bitmap before returning.
 */
package mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.valtara.ui.WebMirrorState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class JpegRenderer {
    public static byte[] createOverlayJpeg(Context context) {
        // Each getScreenSize call reads a fresh Point from the display.
        Bitmap bitmap = Bitmap.createBitmap(WebMirrorState.getDeviceInfo().getScreenSize().x, WebMirrorState.getDeviceInfo().getScreenSize().y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRGB(255, 255, 255);
        Rect rect = new Rect();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmap2 = null;
        try {
            bitmap2 = BitmapFactory.decodeStream(context.getAssets().open("mirror/image_mirror_web.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The offsets center a 720×699 area, so on a 1080×2400 screen the image is drawn at (180,
        // 850.5).
        canvas.drawBitmap(bitmap2, (bitmap.getWidth()-720.0f)/ 2.0f, (bitmap.getHeight()-699.0f)/2.0f, paint);

        byte[] byteArray = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            Objects.requireNonNull(WebMirrorState.getConfig());
            bitmap.compress(compressFormat, 80, byteArrayOutputStream);
            byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Recycling frees the pixel memory, so the bitmap must not be used afterwards.
        bitmap.recycle();
        return byteArray;
    }
}
