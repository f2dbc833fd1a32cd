package app.connect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.o;

import app.analytics.Utils;
import app.vellazo.ConnectInstructionFragment;
import app.ui.binding.PlaybackVideoBinding;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

import fl.m_2;

// One listener class shared by several fragments; the action selects the handler.
public final class PlaybackControlClickListener implements View.OnClickListener {
    public final int action;
    public final o fragment;

    /**
     * The action picks the expected owner: 0 for ConnectProblemDialog, 1 for
     * ConnectInstructionFragment, 2 for PlaybackAudioFragment, any other value for
     * PlaybackVideoFragment. A mismatch throws ClassCastException on click.
     */
    public PlaybackControlClickListener(o fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // This starts true and is reassigned by each session check below.
        boolean matches = true;
        switch (i) {
            case 0:
                ConnectProblemDialog connectProblemDialog = (ConnectProblemDialog) this.fragment;
                sl.j_2.e(connectProblemDialog, "this$0");
                // The retry callback runs before the dialog is dismissed. If there is no dialog,
                // only the retry happens.
                connectProblemDialog.onRetry.c();
                Dialog dialog = connectProblemDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                o instructionFragment = this.fragment;
                int i3 = ConnectInstructionFragment.DEFAULT_POSITION;
                sl.j_2.e((ConnectInstructionFragment) instructionFragment, "this$0");
                Utils.utf8Validator.logEvent(((ConnectInstructionFragment) instructionFragment).r0(), "event_click_got_it_connect_guide", null);
                Context context = ((ConnectInstructionFragment) instructionFragment).p();
                if (context != null) {
                    // The broadcast is sent only when a context is available. The guide flags
                    // below are cleared either way.
                    context.sendBroadcast(new Intent("ACTION_SHOW_SEARCHING"));
                }
                ConnectFragment.isGuideShowing = false;
                ConnectFragment.isGuidePending = false;
                return;
            case 2:
                PlaybackAudioFragment playbackAudioFragment = (PlaybackAudioFragment) this.fragment;
                int i4 = PlaybackAudioFragment.INITIAL_POSITION;
                sl.j_2.e(playbackAudioFragment, "this$0");
                Utils.utf8Validator.logEvent(playbackAudioFragment.r0(), "event_click_prev_audio", null);
                // -1 steps to the previous item.
                playbackAudioFragment.playAdjacent(-1);
                return;
            default:
                PlaybackVideoFragment playbackVideoFragment = (PlaybackVideoFragment) this.fragment;
                int i5 = PlaybackVideoFragment.INITIAL_POSITION;
                sl.j_2.e(playbackVideoFragment, "this$0");
                sd.g_2 castSession = playbackVideoFragment.castSession;
                // There are three outcomes. If the first session check passes, p() is called and
                // the icon becomes pause. Otherwise, if the second check passes, o() is called and
                // the icon becomes play. If neither passes, or there is no session, a navigation
                // event is posted instead.
                if (castSession == null || !castSession.k()) {
                    matches = false;
                }
                if (matches) {
                    sd.g_2 castSession2 = playbackVideoFragment.castSession;
                    if (castSession2 != null) {
                        castSession2.p();
                    }
                    PlaybackVideoBinding playbackVideoBinding = playbackVideoFragment.binding;
                    sl.j_2.b(playbackVideoBinding);
                    playbackVideoBinding.playPauseButton.setImageResource(R.drawable.ic_media_pause_round);
                    return;
                }
                sd.g_2 castSession3 = playbackVideoFragment.castSession;
                matches = castSession3 != null && castSession3.l();
                if (matches) {
                    sd.g_2 castSession4 = playbackVideoFragment.castSession;
                    if (castSession4 != null) {
                        castSession4.o();
                    }
                    PlaybackVideoBinding playbackVideoBinding2 = playbackVideoFragment.binding;
                    sl.j_2.b(playbackVideoBinding2);
                    playbackVideoBinding2.playPauseButton.setImageResource(R.drawable.ic_media_play_round);
                    return;
                }
                playbackVideoFragment.getMainViewModel().navigationEvent.k(m_2.a);
                return;
        }
    }
}
