/*
 * When the dialog is cancelled, reports result code 3 for key through DialogResults and then
 * finishes the delegate activity.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTDelegateActivity;

import common.DialogResults;

public final class DelegateDismissDialogListener implements android.content.DialogInterface.OnCancelListener {
    public final TTDelegateActivity activity;
    public final String key;

    public DelegateDismissDialogListener(TTDelegateActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialog) {
        // Code 3 sets cancellation apart from the button results 1 and 2 sent for the same key.
        DialogResults.dispatch(key, 3);
        activity.finish();
    }
}
