/*
 * Keeps the app context, a main-thread Handler, a counter and the last frame bytes.
 * scheduleNextFrame posts a DispatchRunnable, built with this object and 4, to run on the main
 * thread after 500 ms.
 */
package mirror;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c0.DispatchRunnable;

public final class ServerContext {
    public final Context context;
    public int counter;
    public final Handler handler;
    public byte[] lastFrame;

    public ServerContext(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void scheduleNextFrame() {
        this.handler.postDelayed(new DispatchRunnable(this, 4), 500);
    }
}
