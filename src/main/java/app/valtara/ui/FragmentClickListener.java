/*
 * One click listener serves several fragments: kind picks the action, and the fragment passed in
 * must match it. Kind 0 runs an exit dialog's callback, kind 1 opens Wi-Fi settings and closes the
 * no-network dialog, and any other kind logs a copy-address event. A mismatched pair fails with
 * ClassCastException on click, not at construction.
 */
package app.valtara.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Utils;
import app.dialog.NoNetworkDialogFragment;

import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.WebCastInstructionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which fragment's click action runs
        switch (kind) {
            case 0: {
                ExitWaitingDialog dialog = (ExitWaitingDialog) fragment;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.callback.invoke();
            }
            break;
            case 1: {
                NoNetworkDialogFragment fragment = (NoNetworkDialogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Settings is opened before the dismiss. getDialog can return null when the
                // fragment is not showing as a dialog, hence the check.
                fragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;
            default: {
                Fragment fragment = (WebCastInstructionFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Utils.eventLog.logEvent(fragment.requireContext(), "event_copy_address_web", null);
                break;
            }
        }
    }
}
