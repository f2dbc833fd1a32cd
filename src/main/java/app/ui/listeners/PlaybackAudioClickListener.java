/*
 * Provides one shared click listener, reachable through INSTANCE, so no new object is needed for
 * each view it is set on.
 */
package app.ui.listeners;

import android.view.View;

import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;

public final class PlaybackAudioClickListener implements View.OnClickListener {
    public static final PlaybackAudioClickListener INSTANCE = new PlaybackAudioClickListener();

    @Override
    public final void onClick(View view) {
        // The click is consumed without any further action.
        int i = PlaybackAudioFragment.INITIAL_POSITION;
    }
}
