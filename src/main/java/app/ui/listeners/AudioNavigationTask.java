/*
 * Deferred navigation step: when run, it opens the audio playback destination through
 * navigateSafely, passing the stored list position packed into a bundle by PlaybackAudioArgs, so
 * it can be posted as a Runnable.
 */
package app.ui.listeners;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.ListAudioFragment;

import app.ui.FragmentExtensionsKt;

public final class AudioNavigationTask implements Runnable {
    public final ListAudioFragment fragment;
    public final int position;

    public AudioNavigationTask(ListAudioFragment listAudioFragment, int i) {
        this.fragment = listAudioFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        FragmentExtensionsKt.navigateSafely(fragment, R.id.playbackAudioFragment, new PlaybackAudioArgs(position).toBundle());
    }
}
