// Stand-in for the Google Cast SDK interface com.google.android.gms.cast.framework.SessionManagerListener.
package com.google.android.gms.cast.framework;

/**
 * Told by SessionManager when a session starts and ends. The stand-in never suspends or resumes a
 * session, so those three calls do not come.
 */
public interface SessionManagerListener<T> {

    void onSessionStarting(T session);

    void onSessionStarted(T session, String sessionId);

    /**
     * Never called, because no session start fails in this stub.
     */
    void onSessionStartFailed(T session, int error);

    void onSessionEnding(T session);

    void onSessionEnded(T session, int error);

    void onSessionResuming(T session, String sessionId);

    void onSessionResumed(T session, boolean wasSuspended);

    void onSessionResumeFailed(T session, int error);

    void onSessionSuspended(T session, int reason);
}
