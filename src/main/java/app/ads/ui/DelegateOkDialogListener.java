/*
 * Whenever the dialog button it is attached to is clicked, reports result code 1 for key through
 * DialogResults and then finishes the delegate activity.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTDelegateActivity;

import common.DialogResults;

public final class DelegateOkDialogListener implements android.content.DialogInterface.OnClickListener {
    public final TTDelegateActivity activity;
    public final String key;

    public DelegateOkDialogListener(TTDelegateActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // Code 1 sets this button apart from the other button (2) and cancellation (3) for the
        // same key.
        DialogResults.dispatch(key, 1);
        activity.finish();
    }
}
