/*
 * Click listener shared by four fragment screens, where kind chooses the action and must match the
 * fragment passed in. Kinds 0 and 2 dismiss their dialog. Kind 1 logs a select-cast-screen event
 * and shows an interstitial ad, passing the next step as its callback. Any other kind logs a
 * copy-address event and shares the displayed label text through a chooser. The fragment is cast
 * only on click, so a mismatched kind surfaces as ClassCastException at that point.
 */
package app.valtara.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.analytics.Utils;
import app.castscreen.AfterAdAction;
import app.dialog.NoNetworkDialogFragment;
import app.ui.CallbackWrapper;
import app.ui.binding.FrameButtonTextBinding;

import com.pellavik.screencast.screenmirroring.chromecast.ui.castscreen.SelectTypeCastScreenFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.WebCastInstructionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public MultiActionClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which fragment's click action runs
        switch (kind) {
            case 0: {
                DialogFragment fragment = (ExitWaitingDialog) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;
            case 1: {
                Fragment fragment = (SelectTypeCastScreenFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Utils.eventLog.logEvent(fragment.requireContext(), "event_click_select_cast_screen_tv", null);
                // getActivity returns null when the fragment is detached. In that case the event
                // is still logged but the ad step is skipped.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // The AfterAdAction built with this fragment and kind 0 reaches the ad call
                    // wrapped in a CallbackWrapper. The work after the click therefore depends on
                    // when showInterstitial invokes it.
                    AfterAdAction listener = new AfterAdAction(fragment, 0);

                    // The shared AdManager is created on first use with this activity, and later
                    // clicks reuse the existing instance. The not-null check that follows only
                    // satisfies Kotlin's nullability rules.
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(activity);
                    }
                    AdManager adManager = AdManager.instance;
                    Intrinsics.checkNotNull(adManager);
                    adManager.showInterstitial(activity, "full_other", new CallbackWrapper(listener));
                }
            }
            break;
            case 2: {
                DialogFragment fragment = (NoNetworkDialogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;
            default: {
                WebCastInstructionFragment fragment = (WebCastInstructionFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Utils.eventLog.logEvent(fragment.requireContext(), "event_copy_address_web", null);

                // binding is non-null only while the fragment's view exists; otherwise the check
                // throws before anything is shared.
                FrameButtonTextBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                String text = binding.label.getText().toString();
                // Builds a plain-text ACTION_SEND intent that carries the label text under a fixed
                // placeholder subject, then lets the user pick the receiving app from a chooser.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "[Subject]");
                intent.putExtra("android.intent.extra.TEXT", text);
                fragment.startActivity(Intent.createChooser(intent, "Share Via"));
                break;
            }
        }
    }
}
