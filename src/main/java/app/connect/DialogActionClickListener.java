/*
 * Handles clicks for three screens, switching on an integer action. Action 0 replaces a
 * ConnectProblemDialog with a feedback dialog. Action 1 shows a "full_back" interstitial from
 * DetailInstructionFragment and hands it a navigation runnable as the callback. Any other value
 * steps the cast session volume down and shows the new level in PlaybackVideoFragment. The stored
 * fragment is cast to the type the action expects, so a mismatch throws ClassCastException only at
 * click time.
 */
package app.connect;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.dialog.FeedbackDialogFragment;
import app.ui.CallbackWrapper;
import app.vellazo.NavigateRunnable;

import com.google.android.gms.cast.framework.CastSession;

import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.DetailInstructionFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

import kotlin.jvm.internal.Intrinsics;

// One listener class shared by several fragments; the action selects the handler.
public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * 0 selects ConnectProblemDialog, 1 selects DetailInstructionFragment, and any other value
     * selects PlaybackVideoFragment.
     */
    public final int action;
    public final Fragment fragment;

    public DialogActionClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConnectProblemDialog connectProblemDialog = (ConnectProblemDialog) this.fragment;
                Intrinsics.checkNotNullParameter(connectProblemDialog, "this$0");
                // The feedback dialog is added to the parent fragment manager before this dialog
                // closes, so it is owned by the parent rather than by the dialog being dismissed.
                new FeedbackDialogFragment().show(connectProblemDialog.getParentFragmentManager(), "FeedbackDialogFragment");
                Dialog dialog = connectProblemDialog.getDialog();
                // getDialog is null when the dialog is not currently shown, and then nothing needs
                // dismissing.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                Fragment detailFragment = this.fragment;
                Intrinsics.checkNotNullParameter((DetailInstructionFragment) detailFragment, "this$0");
                FragmentActivity activity = ((DetailInstructionFragment) detailFragment).requireActivity();
                NavigateRunnable runnable = new NavigateRunnable((DetailInstructionFragment) detailFragment, 0);
                // The shared AdManager is created lazily from the current activity the first time
                // any caller needs it, and later callers reuse that instance.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(activity);
                }
                AdManager adManager = AdManager.instance;
                Intrinsics.checkNotNull(adManager);
                // The navigation is not run here. It is wrapped and passed to the ad manager as
                // the callback.
                adManager.showInterstitial(activity, "full_back", new CallbackWrapper(runnable));
                return;
            default:
                PlaybackVideoFragment playbackVideoFragment = (PlaybackVideoFragment) this.fragment;
                Intrinsics.checkNotNullParameter(playbackVideoFragment, "this$0");
                CastSession castSession = playbackVideoFragment.getMainViewModel().castSession.getValue();
                if (castSession != null) {
                    // Round the volume to two decimals, then step it down by 0.01 without going below zero.
                    double volume = castSession.getVolume();
                    int percent = (int) (volume * 100);
                    // Worked example: a volume of 0.456 gives percent 45, the thousandths digit is
                    // 6, so percent rises to 46, rounded is 0.46 and the new volume is 0.45. A
                    // volume of 0.004 rounds to 0 and is left unchanged.
                    if (((int) ((volume * 1000) % 10)) >= 5) {
                        percent++;
                    }
                    double rounded = percent / 100.0;
                    if (rounded >= 0.01d) {
                        castSession.setVolume(rounded - 0.01d);
                    } else if (rounded > 0.0d && rounded < 0.01d) {
                        castSession.setVolume(0.0d);
                    }
                    // The volume is read back from the session rather than reusing the computed
                    // value.
                    playbackVideoFragment.showVolumeView(-1, castSession.getVolume());
                    return;
                }
                return;
        }
    }
}
