/*
 * Handler that delivers messages on the given looper to a callback it holds only weakly, so the
 * handler does not keep the callback alive. Once the callback has been collected, or when a
 * message is null, the message is dropped.
 */
package app.util3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class MainThreadHandler extends Handler {
  public final WeakReference<MessageCallback> callbackRef;

  public MainThreadHandler(Looper looper, MessageCallback callback) {
    super(looper);
    callbackRef = new WeakReference<>(callback);
  }

  @Override public void handleMessage(Message msg) {
    MessageCallback callback = callbackRef.get();
    if (callback != null && msg != null) {
      callback.onMessage(msg);
    }
  }

  public interface MessageCallback {
    void onMessage(Message msg);
  }
}
