// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.media.MediaIntentReceiver.
package com.google.android.gms.cast.framework.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

/**
 * Receives the media intents named by CastMediaOptions: toggle playback on the current session's
 * device, or stop casting (ends the session).
 */
public class MediaIntentReceiver extends BroadcastReceiver {

    public static final String ACTION_TOGGLE_PLAYBACK = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK";
    public static final String ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING";

    @Override
    public void onReceive(Context context, Intent intent) {
        SessionManager sessionManager = CastContext.getSharedInstance(context).getSessionManager();
        CastSession session = sessionManager.getCurrentCastSession();
        if (session == null) {
            return;
        }
        // This stub handles only these two actions; the Cast SDK's receiver also handles skip,
        // forward, rewind, disconnect and media button intents.
        if (ACTION_TOGGLE_PLAYBACK.equals(intent.getAction())) {
            RemoteMediaClient client = session.getRemoteMediaClient();
            if (client.isPlaying()) {
                client.pause();
            } else {
                client.play();
            }
        } else if (ACTION_STOP_CASTING.equals(intent.getAction())) {
            sessionManager.endCurrentSession(true);
        }
    }
}
