/*
 * Click listener for two screens, chosen by kind. Kind 0 shares the waiting-connect screen's
 * displayed address as plain text through a chooser. Any other kind logs that the remove-ads
 * screen was closed and navigates to the home destination. The cast happens on click, so a
 * mismatched fragment throws ClassCastException at that point.
 */
package app.valtara.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Utils;
import app.ui.FragmentExtensionsKt;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment;

import kotlin.jvm.internal.Intrinsics;

import v4.WaitingConnectBinding;

/**
 * Kind 0 expects a WaitingConnectFragment. Every other kind is treated as a RemoveAdsFragment.
 */
public final class RemoveAdsClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public RemoveAdsClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which fragment's click action runs
        switch (kind) {
            case 0: {
                WaitingConnectFragment fragment = (WaitingConnectFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // binding is non-null only while the fragment's view exists; otherwise the check
                // throws before the intent is built.
                WaitingConnectBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                String text = binding.address.getText().toString();
                // Builds a plain-text ACTION_SEND intent that carries the address under a fixed
                // placeholder subject, and lets the user pick the target app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "[Subject]");
                intent.putExtra("android.intent.extra.TEXT", text);
                fragment.startActivity(Intent.createChooser(intent, "Share Via"));
            }
            break;
            default: {
                Fragment fragment = (RemoveAdsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The event is logged before navigation, so it is recorded even if the navigation
                // step does nothing or fails.
                Utils.eventLog.logEvent(fragment.requireContext(), "event_click_close_iap_after_splash", null);
                // Passes the home destination id with no arguments to navigateSafely.
                FragmentExtensionsKt.navigateSafely(fragment, R.id.homeFragment, null);
                break;
            }
        }
    }
}
