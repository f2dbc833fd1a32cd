// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.SessionManager.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the current CastSession. Selecting a published device's route starts one: listeners hear
 * onSessionStarting at once and onSessionStarted once the device has connected (after
 * CastDevices.CONNECT_DELAY_MS on the main looper). Unselecting the route ends it
 * (onSessionEnding, onSessionEnded); a start still waiting for the device is dropped. Starting a
 * session ends the one on another device first.
 */
public class SessionManager {

    private final Context context;
    private final CastOptions castOptions;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SessionManagerListener<CastSession>> listeners = new CopyOnWriteArrayList<>();
    private CastSession currentSession;
    private CastSession startingSession;
    private Runnable pendingStart;
    private int sessionCount;

    SessionManager(Context context, CastOptions castOptions) {
        this.context = context;
        this.castOptions = castOptions;
    }

    /**
     * This returns CastSession here, while the Cast SDK's getCurrentSession returns the base
     * Session type.
     */
    public CastSession getCurrentSession() {
        return currentSession;
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    /**
     * Only this CastSession form exists here, while the Cast SDK takes
     * SessionManagerListener<Session>, or a listener together with its session class.
     */
    public void addSessionManagerListener(SessionManagerListener<CastSession> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener) {
        listeners.remove(listener);
    }

    /**
     * Unselects the route, which ends the session through the route's controller.
     */
    public void endCurrentSession(boolean stopCasting) {
        MediaRouter.getInstance(context).unselect(
                stopCasting ? MediaRouter.UNSELECT_REASON_STOPPED : MediaRouter.UNSELECT_REASON_DISCONNECTED);
    }

    void startSession(CastDevices.Device device) {
        // One session at a time: the one on another device ends first.
        if (startingSession != null) {
            endSession(startingSession.device);
        }
        if (currentSession != null) {
            endSession(currentSession.device);
        }
        final CastSession session = new CastSession(device, "session-" + (++sessionCount));
        startingSession = session;
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionStarting(session);
        }
        pendingStart = () -> {
            startingSession = null;
            pendingStart = null;
            session.connected = true;
            currentSession = session;
            device.session = session;
            device.commands.add("launch " + castOptions.getReceiverApplicationId());
            for (SessionManagerListener<CastSession> listener : listeners) {
                listener.onSessionStarted(session, session.getSessionId());
            }
        };
        handler.postDelayed(pendingStart, CastDevices.CONNECT_DELAY_MS);
    }

    void endSession(CastDevices.Device device) {
        if (startingSession != null && startingSession.device == device) {
            handler.removeCallbacks(pendingStart);
            startingSession = null;
            pendingStart = null;
        }
        CastSession session = currentSession;
        if (session == null || session.device != device) {
            return;
        }
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionEnding(session);
        }
        session.connected = false;
        currentSession = null;
        device.session = null;
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionEnded(session, 0);
        }
    }
}
