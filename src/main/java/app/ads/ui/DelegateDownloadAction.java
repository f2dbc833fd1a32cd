/*
 * Ends a delegate activity's download prompt by notifying the callback registered under key, then
 * finishing the activity. When ConnectivityCheck.isActive() is true, a new thread runs
 * CancelCallbackTask or FinishCallbackTask. Otherwise the callback is removed from
 * CallbackRegistry.callbacks and invoked on the calling thread. Removal means that on this path
 * each key's callback fires at most once.
 */
package app.ads.ui;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.activity.TTDelegateActivity;

import action.ResultAction;
import app.utils.ConnectivityCheck;
import common.CallbackRegistry;
import common.CancelCallbackTask;
import common.FinishCallbackTask;

public final class DelegateDownloadAction extends ResultAction {
    public final TTDelegateActivity activity;
    public final String key;

    public DelegateDownloadAction(TTDelegateActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void cancelDownload() {
        String k = this.key;
        // An empty or null key skips notification, but the activity still finishes.
        if (!TextUtils.isEmpty(k)) {
            if (ConnectivityCheck.isActive()) {
                new Thread(new CancelCallbackTask(k)).start();
            } else {
                CallbackRegistry.Callback callback;
                if (TextUtils.isEmpty(k)) {
                    callback = null;
                } else {
                    callback = CallbackRegistry.callbacks.remove(k);
                }
                // A key with no registered callback, or one already removed, gets no notification.
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }
        // finish() does not wait for the started thread, so the callback may run after the
        // activity has gone.
        activity.finish();
    }

    @Override
    public final void finishDownload(String msg) {
        String k = this.key;
        if (!TextUtils.isEmpty(k)) {
            if (ConnectivityCheck.isActive()) {
                // msg reaches only the threaded task; the direct onFinish() call takes no
                // argument.
                new Thread(new FinishCallbackTask(k, msg)).start();
            } else {
                CallbackRegistry.Callback callback;
                if (TextUtils.isEmpty(k)) {
                    callback = null;
                } else {
                    callback = CallbackRegistry.callbacks.remove(k);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }
        // Both outcomes finish the activity whatever the key or the notification path.
        activity.finish();
    }
}
