package app.ui.listeners;

import android.view.View;

import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

import app.listvideo.VolumeCommandCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
                    // Each click builds a fresh scope on the main dispatcher. No handle to the
                    // launched job is kept here.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VolumeCommandCoroutine());
                    return;
                }
            default:
                {
                    int i = PlaybackVideoFragment.INITIAL_POSITION;
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VolumeCommandCoroutine());
                    return;
                }
        }
    }
}
