package app.connect;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.o;
import androidx.fragment.app.t_2;

import app.ads.AdManager;
import app.dialog.FeedbackDialogFragment;
import app.ui.CallbackWrapper;

import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.DetailInstructionFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

// One listener class shared by several fragments; the action selects the handler.
public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final o fragment;

    /**
     * The action picks the expected owner: 0 for ConnectProblemDialog, 1 for
     * DetailInstructionFragment, any other value for PlaybackVideoFragment. A mismatch throws
     * ClassCastException on click.
     */
    public DialogActionClickListener(o fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConnectProblemDialog connectProblemDialog = (ConnectProblemDialog) this.fragment;
                sl.j_2.e(connectProblemDialog, "this$0");
                new FeedbackDialogFragment().G0(connectProblemDialog.u(), "FeedbackDialogFragment");
                // The feedback dialog is shown before this dialog is dismissed. A null dialog only
                // skips the dismiss.
                Dialog dialog = connectProblemDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                o detailFragment = this.fragment;
                int i = DetailInstructionFragment.DEFAULT_VALUE;
                sl.j_2.e((DetailInstructionFragment) detailFragment, "this$0");
                t_2 activity = ((DetailInstructionFragment) detailFragment).q0();
                com.applovin.exoplayer2.f.o runnable = new com.applovin.exoplayer2.f.o((DetailInstructionFragment) detailFragment, 1);
                // The shared AdManager is created on first use with this activity. Later calls
                // reuse that instance.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(activity);
                }
                AdManager adManager = AdManager.instance;
                sl.j_2.b(adManager);
                adManager.showInterstitial(activity, "full_back", new CallbackWrapper(runnable));
                return;
            default:
                PlaybackVideoFragment playbackVideoFragment = (PlaybackVideoFragment) this.fragment;
                int i2 = PlaybackVideoFragment.INITIAL_POSITION;
                sl.j_2.e(playbackVideoFragment, "this$0");
                rd.c_2 castSession = playbackVideoFragment.getMainViewModel().castSessionLiveData.d();
                if (castSession != null) {
                    // Round the volume to two decimals, then step it down by 0.01 without going below zero.
                    double volume = castSession.l();
                    // For example, a volume of 0.375 gives percent 37. The thousandths digit is 5,
                    // so percent becomes 38, rounded is 0.38, and the volume is set to 0.37. At 0
                    // the volume is left unchanged.
                    int percent = (int) (volume * ((double) 100));
                    if (((int) ((volume * ((double) 1000)) % ((double) 10))) >= 5) {
                        percent++;
                    }
                    double rounded = ((double) percent) / ((double) 100);
                    if (rounded >= 0.01d) {
                        castSession.m(rounded - 0.01d);
                    } else if (rounded > 0.0d && rounded < 0.01d) {
                        castSession.m(0.0d);
                    }
                    // The view shows the level read back from the session, not the computed value.
                    playbackVideoFragment.showVolumeView(-1, castSession.l());
                    return;
                }
                return;
        }
    }
}
