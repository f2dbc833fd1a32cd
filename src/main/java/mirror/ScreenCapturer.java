/*
 * start sets up a background handler thread, an ImageReader sized to the current screen, and a
 * virtual display that draws into it. Each delivered image becomes a JPEG on that thread and goes
 * onto the shared frame queue. stop detaches the display's surface and closes the reader but keeps
 * the display and thread, so the next start can resize and reuse them; release frees those as
 * well. The projection is read from the service session on every start, and a new projection gets
 * a fresh display and stop callback.
 */
package mirror;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;

import app.valtara.ui.WebMirrorState;

import com.veltelix.webmirror.service.WebScreenCastService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Captures the screen through the media projection and queues each new picture as a JPEG on
 * DeviceInfo.frameQueue. RotationHandler stops and restarts it when the screen turns, so the
 * capture takes the new size.
 */
public final class ScreenCapturer implements ImageReader.OnImageAvailableListener {
    private HandlerThread thread;
    private Handler handler;
    private ImageReader reader;
    private VirtualDisplay display;
    private MediaProjection displayProjection;

    public final void start() {
        MediaProjection projection = WebScreenCastService.session.mediaProjection;
        // Without a projection, start does nothing and leaves any earlier state as it was.
        if (projection == null) {
            return;
        }
        // The thread survives stop, so repeated starts share one thread and handler; only release
        // ends it.
        if (thread == null) {
            thread = new HandlerThread("ScreenCapturer");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        DeviceInfo deviceInfo = WebMirrorState.getDeviceInfo();
        Point size = deviceInfo.getScreenSize();
        // At most two images are held at once, and acquireLatestImage below skips to the newest.
        reader = ImageReader.newInstance(size.x, size.y, PixelFormat.RGBA_8888, 2);
        reader.setOnImageAvailableListener(this, handler);
        if (display == null || displayProjection != projection) {
            // A projection makes one virtual display; a restart resizes it.
            projection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    WebScreenCastService service = WebScreenCastService.instance;
                    if (service != null) {
                        service.stopSelf();
                    }
                }
            }, handler);
            display = projection.createVirtualDisplay("WebMirror", size.x, size.y, deviceInfo.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, handler);
            displayProjection = projection;
        } else {
            // The old reader was closed in stop, so the display must be given the new reader's
            // surface to keep drawing.
            display.resize(size.x, size.y, deviceInfo.densityDpi);
            display.setSurface(reader.getSurface());
        }
    }

    public final void stop() {
        if (display != null) {
            // Detaching first keeps the display from drawing into the surface of a reader that is
            // about to be closed.
            display.setSurface(null);
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }

    /** Ends the capture for good: the virtual display and the capture thread go. */
    public final void release() {
        stop();
        if (display != null) {
            display.release();
            display = null;
        }
        if (thread != null) {
            // quitSafely lets messages already due, such as a pending image, finish before the
            // thread ends.
            thread.quitSafely();
            thread = null;
        }
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        Image image;
        try {
            // If acquiring throws IllegalStateException, this frame is skipped.
            image = imageReader.acquireLatestImage();
        } catch (IllegalStateException e) {
            return;
        }
        if (image == null) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        // Rows may be padded. rowWidth counts the pixels in each stored row: a row stride of 4352
        // bytes at 4 bytes per pixel gives 1088 for a 1080-wide screen. The bitmap is made that
        // wide so it matches the buffer layout.
        int rowWidth = plane.getRowStride() / plane.getPixelStride();
        Bitmap padded = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        // Closing right after the copy frees the image's slot in the reader for the next frame.
        image.close();
        // When rows carry padding, a copy cropped to the visible width is compressed instead.
        Bitmap bitmap = rowWidth == width ? padded : Bitmap.createBitmap(padded, 0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality 80 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        if (bitmap != padded) {
            bitmap.recycle();
        }
        padded.recycle();
        DeviceInfo deviceInfo = WebMirrorState.getDeviceInfo();
        // Keeps only the newest frames, so a slow TV gets the current screen
        while (deviceInfo.frameQueue.size() > 2) {
            deviceInfo.frameQueue.poll();
        }
        // The loop leaves at most two frames, so after this add the queue holds at most three.
        deviceInfo.frameQueue.add(out.toByteArray());
    }
}
