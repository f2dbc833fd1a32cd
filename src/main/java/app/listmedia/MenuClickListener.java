/*
 * Dispatches menu and button clicks by kind: closing the media bottom sheet, firing a timeout
 * dialog's callback, forwarding a tap to the list screen's action button, or opening the privacy
 * page from the remove-ads screen.
 */
package app.listmedia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.binding.ListVideoBinding;

import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment;
import app.valtara.ui.TimeOutDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 choose their branches and any other value opens the privacy page; host must be
     * the matching fragment type or the cast fails.
     */
    public final int kind;
    public final Fragment host;

    public MenuClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AvailableMediaBottomSheet availableMediaBottomSheet = (AvailableMediaBottomSheet) this.host;
                Intrinsics.checkNotNullParameter(availableMediaBottomSheet, "this$0");
                // When getDialog() returns null, the click does nothing.
                Dialog dialog = availableMediaBottomSheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                TimeOutDialog timeOutDialog = (TimeOutDialog) this.host;
                Intrinsics.checkNotNullParameter(timeOutDialog, "this$0");
                // Runs callback and then dismisses, the same as kind 1 in LinkClickListener.
                timeOutDialog.callback.invoke();
                timeOutDialog.dismiss();
                return;
            case 2:
                ListVideoFragment listVideoFragment = (ListVideoFragment) this.host;
                Intrinsics.checkNotNullParameter(listVideoFragment, "this$0");
                ListVideoBinding listVideoBinding = listVideoFragment.binding;
                // Throws NullPointerException if the fragment's binding is null.
                Intrinsics.checkNotNull(listVideoBinding);
                // performClick() runs the action button's own listener, so both controls share one
                // behaviour.
                listVideoBinding.actionButton.performClick();
                return;
            default:
                RemoveAdsFragment removeAds2Fragment = (RemoveAdsFragment) this.host;
                Intrinsics.checkNotNullParameter(removeAds2Fragment, "this$0");
                Context requireContext = removeAds2Fragment.requireContext();
                try {
                    requireContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/privacy-policy.php")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
