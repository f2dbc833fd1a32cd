package app.ui.listeners;

import android.view.View;

import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

import io.CoroutineDispatchers;
import io.CoroutineLauncher;

import app.listvideo.VolumeCommandCoroutine;

import scope.ScopeFactory;

/**
 * Kind 0 sends the audio volume command and any other kind the video one. The two shared instances
 * cover both.
 */
public final class PlaybackToggleClickListener implements View.OnClickListener {
    public final int kind;
    public static final PlaybackToggleClickListener AUDIO = new PlaybackToggleClickListener(0);
    public static final PlaybackToggleClickListener VIDEO = new PlaybackToggleClickListener(1);

    public PlaybackToggleClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    int i = PlaybackAudioFragment.INITIAL_POSITION;
                    // Each click builds a fresh scope on the PRIMARY dispatcher. No handle to the
                    // launched job is kept here.
                    CoroutineLauncher.launch(ScopeFactory.createScope(CoroutineDispatchers.PRIMARY), null, new AudioVolumeCommandCoroutine(null), 3);
                    return;
                }
            default:
                {
                    int i = PlaybackVideoFragment.INITIAL_POSITION;
                    CoroutineLauncher.launch(ScopeFactory.createScope(CoroutineDispatchers.PRIMARY), null, new VolumeCommandCoroutine(null), 3);
                    return;
                }
        }
    }
}
