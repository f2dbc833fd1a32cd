/*
 * Whenever the dialog button it is attached to is clicked, reports result code 2 for key through
 * DialogResults and then finishes the delegate activity.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTDelegateActivity;

import common.DialogResults;

public final class DelegateCancelDialogListener implements android.content.DialogInterface.OnClickListener {
    public final TTDelegateActivity activity;
    public final String key;

    public DelegateCancelDialogListener(TTDelegateActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // Code 2 sets it apart from the OK listener (1) and the cancel listener (3), which share
        // the same key.
        DialogResults.dispatch(key, 2);
        activity.finish();
    }
}
