/*
 * Handles four kinds of click, chosen by an integer action. Action 0 runs a ConnectProblemDialog's
 * retry callback and closes the dialog. Action 1 records that the connect guide was acknowledged
 * and asks for the searching state. Action 2 logs an event and calls playAdjacent(-1) on the audio
 * player. Any other value toggles video playback on PlaybackVideoFragment. Case 1 writes two
 * static flags on ConnectFragment that other code can read.
 */
package app.connect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Utils;
import app.vellazo.ConnectInstructionFragment;
import app.ui.binding.PlaybackVideoBinding;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

import app.listvideo.PlaybackCommandCoroutine;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// One listener class shared by several fragments; the action selects the handler.
public final class PlaybackControlClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public PlaybackControlClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // matches is reused by two separate tests in the default branch: first paused, then
        // playing.
        boolean matches = true;
        switch (i) {
            case 0:
                ConnectProblemDialog connectProblemDialog = (ConnectProblemDialog) this.fragment;
                Intrinsics.checkNotNullParameter(connectProblemDialog, "this$0");
                // The retry callback runs before the dialog is dismissed. If the dialog is not
                // showing, the retry still happens.
                connectProblemDialog.getOnRetry().invoke();
                Dialog dialog = connectProblemDialog.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                Fragment instructionFragment = this.fragment;
                Intrinsics.checkNotNullParameter((ConnectInstructionFragment) instructionFragment, "this$0");
                Utils.eventLog.logEvent(((ConnectInstructionFragment) instructionFragment).requireContext(), "event_click_got_it_connect_guide", null);
                Context context = ((ConnectInstructionFragment) instructionFragment).getContext();
                if (context != null) {
                    // The broadcast is sent only while the fragment is attached to a context, but
                    // requireContext above already throws when it is not.
                    context.sendBroadcast(new Intent("ACTION_SHOW_SEARCHING"));
                }
                // Both flags are static, so clearing them affects every ConnectFragment instance
                // for the rest of the process.
                ConnectFragment.isFirstLaunch = false;
                ConnectFragment.isInstructionPending = false;
                return;
            case 2:
                PlaybackAudioFragment playbackAudioFragment = (PlaybackAudioFragment) this.fragment;
                Intrinsics.checkNotNullParameter(playbackAudioFragment, "this$0");
                // The logged event name marks this as the previous-track control. The event is
                // recorded before playAdjacent runs.
                Utils.eventLog.logEvent(playbackAudioFragment.requireContext(), "event_click_prev_audio", null);
                playbackAudioFragment.playAdjacent(-1);
                return;
            default:
                PlaybackVideoFragment playbackVideoFragment = (PlaybackVideoFragment) this.fragment;
                Intrinsics.checkNotNullParameter(playbackVideoFragment, "this$0");
                RemoteMediaClient castSession = playbackVideoFragment.castSession;
                // There are three outcomes. If the session is paused, play() is called and the icon
                // becomes pause. Otherwise, if it plays, pause() is called and the icon becomes
                // play. If neither, or there is no session (a TV browser), the web player gets the
                // play or pause command.
                if (castSession == null || !castSession.isPaused()) {
                    // No session or a session that is not paused both fall through to the playing
                    // check.
                    matches = false;
                }
                if (matches) {
                    // The field is read again instead of reusing the earlier local, so a null
                    // check guards each call.
                    RemoteMediaClient castSession2 = playbackVideoFragment.castSession;
                    if (castSession2 != null) {
                        castSession2.play();
                    }
                    PlaybackVideoBinding playbackVideoBinding = playbackVideoFragment.binding;
                    // The icon update throws here if the view binding is already gone.
                    Intrinsics.checkNotNull(playbackVideoBinding);
                    playbackVideoBinding.playPauseButton.setImageResource(R.drawable.ic_media_pause_round);
                    return;
                }
                RemoteMediaClient castSession3 = playbackVideoFragment.castSession;
                // Reached when the session is absent or not paused. It is true only for a non-null
                // session that is playing.
                matches = castSession3 != null && castSession3.isPlaying();
                if (matches) {
                    RemoteMediaClient castSession4 = playbackVideoFragment.castSession;
                    if (castSession4 != null) {
                        castSession4.pause();
                    }
                    PlaybackVideoBinding playbackVideoBinding2 = playbackVideoFragment.binding;
                    Intrinsics.checkNotNull(playbackVideoBinding2);
                    playbackVideoBinding2.playPauseButton.setImageResource(R.drawable.ic_media_play_round);
                    return;
                }
                // A new scope on the main dispatcher runs the command. Nothing here ties that
                // scope to the fragment's lifecycle.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaybackCommandCoroutine(playbackVideoFragment));
                return;
        }
    }
}
