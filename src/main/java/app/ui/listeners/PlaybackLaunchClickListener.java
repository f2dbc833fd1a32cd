package app.ui.listeners;

import android.view.View;

import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

import app.listvideo.AltVolumeCommandCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
                    // Each click builds a new scope on the main dispatcher, and nothing here
                    // keeps or cancels the job.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AltVolumeCommandCoroutine());
                    return;
                }
            default:
                {
                    int i = PlaybackVideoFragment.INITIAL_POSITION;
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AltVolumeCommandCoroutine());
                    return;
                }
        }
    }
}
