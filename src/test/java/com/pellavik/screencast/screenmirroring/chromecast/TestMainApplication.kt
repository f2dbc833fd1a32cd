/*
 * Adds one warm-up step, a native pixel copy, ahead of the inherited application start-up that
 * Robolectric runs for every test.
 */
package com.pellavik.screencast.screenmirroring.chromecast

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * Robolectric runs every test with this application (Test + the manifest's application name, in its package).
 * Robolectric's native graphics fill one JNI class table on their first buffer or file-descriptor call, keeping the
 * caller's JNIEnv in a shared global meanwhile. Made first on a worker thread (the local server, Glide or an IO
 * coroutine) while other threads run, that call has aborted the JVM now and then with "JniConstants: Class not found".
 * So it is made here, on the main thread, before the app starts a thread.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        // A 1x1 ARGB_8888 bitmap holds exactly 4 bytes, so a 4-byte buffer is just big enough;
        // copyPixelsToBuffer throws if the buffer is smaller.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        super.onCreate()
    }
}
