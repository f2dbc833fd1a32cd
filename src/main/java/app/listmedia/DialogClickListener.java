/*
 * Routes clicks from three dialogs by kind: closing the exit confirmation, running a timeout
 * dialog's default action, or sending the upgrade choice to the remove-ads screen. Each branch
 * ends by dismissing its dialog.
 */
package app.listmedia;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.Utils;
import app.dialog.VipOrAdsDialogFragment;
import app.valtara.ui.TimeOutDialog;
import app.ui.FragmentExtensionsKt;
import app.ui.removeads.RemoveAdsFragmentArgs;

import com.pellavik.screencast.screenmirroring.chromecast.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves three dialogs. kind picks the branch and fixes which concrete type
 * fragment must be, otherwise the cast throws ClassCastException.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select their branches; any other value takes the upgrade branch.
     */
    public final int kind;
    public final DialogFragment fragment;

    public DialogClickListener(DialogFragment dialogFragment, int kind) {
        this.kind = kind;
        this.fragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Only closes the dialog and leaves the activity running, unlike the exit branch
                // of ActionClickListener, which finishes it.
                ConfirmExitDialogFragment confirmExitDialogFragment = (ConfirmExitDialogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(confirmExitDialogFragment, "this$0");
                Dialog dialog = confirmExitDialogFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                TimeOutDialog timeOutDialog = (TimeOutDialog) this.fragment;
                Intrinsics.checkNotNullParameter(timeOutDialog, "this$0");
                // The default action runs before dismiss().
                timeOutDialog.defaultAction.invoke();
                timeOutDialog.dismiss();
                return;
            default:
                VipOrAdsDialogFragment vipOrAdsDialogFragment = (VipOrAdsDialogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(vipOrAdsDialogFragment, "this$0");
                FragmentActivity activity = vipOrAdsDialogFragment.getActivity();
                if (activity != null) {
                    // The event is logged only when an activity is attached, but navigation still
                    // proceeds without one.
                    Utils.eventLog.logEvent(activity, "event_click_upgrade_vip", null);
                }
                // Navigates to the remove-ads destination with seven boolean arguments, only the
                // last of them true, and does so before the dialog is dismissed.
                FragmentExtensionsKt.navigateSafely(vipOrAdsDialogFragment, R.id.removeAdsFragment, new RemoveAdsFragmentArgs(false, false, false, false, false, false, true).toBundle());
                Dialog dialog2 = vipOrAdsDialogFragment.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
