/*
 * Handles three clicks by kind: asking the web page to refresh through a broadcast and closing the
 * media bottom sheet, firing a timeout dialog's callback, or opening the terms page in a browser
 * from the remove-ads screen.
 */
package app.listmedia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Utils;
import app.valtara.ui.TimeOutDialog;

import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 and 1 opens the terms page, and host must be the matching fragment
     * type or the cast fails.
     */
    public final int kind;
    public final Fragment host;

    public LinkClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AvailableMediaBottomSheet availableMediaBottomSheet = (AvailableMediaBottomSheet) this.host;
                Intrinsics.checkNotNullParameter(availableMediaBottomSheet, "this$0");
                Utils.eventLog.logEvent(availableMediaBottomSheet.requireContext(), "event_click_refresh_web_no_media", null);
                Context context = availableMediaBottomSheet.getContext();
                if (context != null) {
                    // This is an implicit broadcast carrying only an action string, so it reaches
                    // receivers registered for ACTION_REFRESH_WEBSITE. With no context, the sheet
                    // is still dismissed.
                    context.sendBroadcast(new Intent("ACTION_REFRESH_WEBSITE"));
                }
                availableMediaBottomSheet.dismiss();
                return;
            case 1:
                TimeOutDialog timeOutDialog = (TimeOutDialog) this.host;
                Intrinsics.checkNotNullParameter(timeOutDialog, "this$0");
                // Unlike the timeout branch of DialogClickListener, this one runs callback rather
                // than defaultAction before dismissing.
                timeOutDialog.callback.invoke();
                timeOutDialog.dismiss();
                return;
            default:
                RemoveAdsFragment removeAds2Fragment = (RemoveAdsFragment) this.host;
                Intrinsics.checkNotNullParameter(removeAds2Fragment, "this$0");
                Context requireContext = removeAds2Fragment.requireContext();
                try {
                    requireContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/term-and-condition.php")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
