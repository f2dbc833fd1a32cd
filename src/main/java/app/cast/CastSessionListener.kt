/*
 * Mirrors the Cast session lifecycle into the activity. A started or resumed session becomes
 * activity.currentSession and is pushed to the view model, and ending the current session clears
 * both. The remaining callbacks do nothing.
 */
package app.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

class CastSessionListener(val activity: CastActivityBase) : SessionManagerListener<CastSession> {
    override fun onSessionResuming(session: CastSession, sessionId: String) {

    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {

    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        activity.currentSession = session
        activity.viewModel.setCastSessionData(session)

    }

    override fun onSessionStarting(session: CastSession) {

    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {

    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        activity.currentSession = session
        activity.viewModel.setCastSessionData(session)
        // Only a fresh start hands an already chosen media item to the activity at once; a resume
        // does not.
        activity.viewModel.mediaItem.value?.let {
            activity.onMediaItemAvailable(it)
        }
    }

    override fun onSessionEnding(session: CastSession) {
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        // An ended session that isn't the current one is ignored, so a stale end can't clear a
        // newer session.
        if (activity.currentSession == session) {
            activity.currentSession = null
            activity.viewModel.setCastSessionData(null)
        }
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {

    }
}
