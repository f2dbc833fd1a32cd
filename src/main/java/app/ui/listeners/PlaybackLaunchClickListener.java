package app.ui.listeners;

import android.view.View;

import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

import io.CoroutineDispatchers;
import io.CoroutineLauncher;

import app.listvideo.AltVolumeCommandCoroutine;

import scope.ScopeFactory;

/**
 * Built like the toggle listener, but launches the alternate volume commands: kind 0 for audio,
 * any other kind for video.
 */
public final class PlaybackLaunchClickListener implements View.OnClickListener {
    public final int kind;
    public static final PlaybackLaunchClickListener AUDIO = new PlaybackLaunchClickListener(0);
    public static final PlaybackLaunchClickListener VIDEO = new PlaybackLaunchClickListener(1);

    public PlaybackLaunchClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    int i = PlaybackAudioFragment.INITIAL_POSITION;
                    // Each click builds a new scope on the PRIMARY dispatcher, and nothing here
                    // keeps or cancels the job.
                    CoroutineLauncher.launch(ScopeFactory.createScope(CoroutineDispatchers.PRIMARY), null, new AudioAltVolumeCommandCoroutine(null), 3);
                    return;
                }
            default:
                {
                    int i = PlaybackVideoFragment.INITIAL_POSITION;
                    CoroutineLauncher.launch(ScopeFactory.createScope(CoroutineDispatchers.PRIMARY), null, new AltVolumeCommandCoroutine(null), 3);
                    return;
                }
        }
    }
}
