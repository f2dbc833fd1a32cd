/*
 * One click listener serves three fragments, with the type code picking the action. Type 0 logs an
 * analytics event and opens the system cast settings, showing a toast instead when that throws.
 * Type 1 toggles remote playback on the audio screen, or requests a cast when the session is
 * neither paused nor playing. Any other type skips the local video 15 seconds forward.
 */
package app.vellazo;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Utils;

import app.ui.FragmentExtensionsKt;

import app.ui.binding.DetailVideoBinding;
import app.ui.binding.PlaybackAudioBinding;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.InstructionFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 expects an InstructionFragment, 1 a PlaybackAudioFragment and any other value a
     * DetailVideoFragment; the cast in onClick throws ClassCastException on a mismatch.
     */
    public final int type;
    public final Fragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                InstructionFragment instructionFragment = (InstructionFragment) this.fragment;
                Intrinsics.checkNotNullParameter(instructionFragment, "this$0");
                // The try also covers the analytics call, so a failure while logging skips the
                // settings screen and shows the toast too.
                try {
                    Utils.INSTANCE.logEvent(instructionFragment.requireContext(), "event_click_start_to_cast_setting", null);
                    instructionFragment.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                    return;
                } catch (Exception e) {
                    // Any exception, for example no activity able to handle the cast-settings
                    // intent, ends here with a toast and no navigation.
                    String y = instructionFragment.getString(R.string.device_not_support_cast_screen_notification);
                    Intrinsics.checkNotNullExpressionValue(y, "getString(R.string.devic…cast_screen_notification)");
                    FragmentExtensionsKt.showToast(instructionFragment, y);
                    return;
                }
            case 1:
                PlaybackAudioFragment playbackAudioFragment = (PlaybackAudioFragment) this.fragment;
                Intrinsics.checkNotNullParameter(playbackAudioFragment, "this$0");
                RemoteMediaClient castSession = playbackAudioFragment.castSession;
                // Paused is checked before playing, so a paused session resumes and the button
                // switches to the pause icon; the icon is set once play is requested, without
                // waiting for the receiver to confirm.
                if (castSession != null && castSession.isPaused()) {
                    RemoteMediaClient castSession2 = playbackAudioFragment.castSession;
                    if (castSession2 != null) {
                        castSession2.play();
                    }
                    PlaybackAudioBinding playbackAudioBinding = playbackAudioFragment.getBinding();
                    Intrinsics.checkNotNull(playbackAudioBinding);
                    playbackAudioBinding.playPauseButton.setImageResource(R.drawable.ic_media_pause_round);
                    return;
                }
                RemoteMediaClient castSession3 = playbackAudioFragment.castSession;
                // A playing session is paused and the button shows the play icon, mirroring the
                // branch above.
                if (castSession3 != null && castSession3.isPlaying()) {
                    RemoteMediaClient castSession4 = playbackAudioFragment.castSession;
                    if (castSession4 != null) {
                        castSession4.pause();
                    }
                    PlaybackAudioBinding playbackAudioBinding2 = playbackAudioFragment.getBinding();
                    Intrinsics.checkNotNull(playbackAudioBinding2);
                    playbackAudioBinding2.playPauseButton.setImageResource(R.drawable.ic_media_play_round);
                    return;
                }
                // Reached when there is no session, or it is neither paused nor playing, such as
                // an idle player; setting Unit on castRequest signals the main view model that a
                // cast should start.
                playbackAudioFragment.getMainViewModel().castRequest.setValue(Unit.INSTANCE);
                return;
            default:
                DetailVideoFragment detailVideoFragment = (DetailVideoFragment) this.fragment;
                Intrinsics.checkNotNullParameter(detailVideoFragment, "this$0");
                DetailVideoBinding detailVideoBinding = detailVideoFragment.binding;
                // The binding must still exist; a click after it has been cleared throws
                // NullPointerException here.
                Intrinsics.checkNotNull(detailVideoBinding);
                int currentPosition = detailVideoBinding.videoView.getCurrentPosition();
                DetailVideoBinding detailVideoBinding2 = detailVideoFragment.binding;
                Intrinsics.checkNotNull(detailVideoBinding2);
                int duration = detailVideoBinding2.videoView.getDuration();
                // Seeks 15000 ms forward only when more than 15 s remain, otherwise clamps to the
                // end. Example: at 40000 of 60000 the gap is 20000, so the seek goes to 55000; at
                // 50000 the gap is 10000, so it goes to 60000.
                if (duration - currentPosition > 15000) {
                    DetailVideoBinding detailVideoBinding3 = detailVideoFragment.binding;
                    Intrinsics.checkNotNull(detailVideoBinding3);
                    detailVideoBinding3.videoView.seekTo(currentPosition + 15000);
                    return;
                }
                DetailVideoBinding detailVideoBinding4 = detailVideoFragment.binding;
                Intrinsics.checkNotNull(detailVideoBinding4);
                detailVideoBinding4.videoView.seekTo(duration);
                return;
        }
    }

    public ClickHandler(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
