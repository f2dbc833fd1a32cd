/*
 * Keeps the audio playback fragment's castSession field in step with the current cast session: the
 * field gets the session's remote media client, or null when the session is null, so after a
 * disconnect the fragment holds no stale client.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import cast.CastSession;

import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;

public final class PlaybackSessionObserver implements Observer<CastSession> {
    public final PlaybackAudioFragment fragment;

    public PlaybackSessionObserver(PlaybackAudioFragment playbackAudioFragment) {
        this.fragment = playbackAudioFragment;
    }

    @Override
    public final void onChanged(CastSession castSession) {
        int INITIAL_POSITION;
        INITIAL_POSITION = PlaybackAudioFragment.INITIAL_POSITION;
        PlaybackAudioFragment this_ = this.fragment;
        // Despite its name, the field stores the remote media client, not the session object.
        this_.castSession = castSession != null ? castSession.getRemoteMediaClient() : null;
    }
}
