/*
 * Base for cast requests that run under the session lock and settle with a Status result.
 * runAndFinish may first announce the send to the session's callbacks and listeners. It then calls
 * the subclass's execute while holding session.lock. A CastRequestException becomes a failed
 * result with status code 2100 through createFailedResult.
 */
package cast.media;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Iterator;
import java.util.Objects;

import castcore.CastRequestException;
import castcore.RequestTracker;
import results.CallResult;

public abstract class PendingCastResult extends BasePendingResult {

    public final CastSession session;
    public final boolean notifyListeners;
    public PendingResultTracker cachedResult;

    public PendingCastResult(CastSession castSession, boolean notifyListeners) {
        super(null);
        this.session = castSession;
        this.notifyListeners = notifyListeners;
    }

    @Override
    public final CallResult createFailedResult(Status status) {
        return new PendingStatusResult(status);
    }

    public abstract void execute() throws CastRequestException;

    public final void runAndFinish() {
        // The announcement happens only when notifyListeners is false, and always before the lock
        // is taken.
        if (!this.notifyListeners) {
            CastSession session = this.session;
            for (CastSession.SessionCallback callback : session.callbacks) {
                callback.onSendingRequest();
            }
            Iterator it = session.listeners.iterator();
            while (it.hasNext()) {
                CastSession.SessionListener sessionListener = (CastSession.SessionListener) it.next();
                Objects.requireNonNull(sessionListener);
            }
        }
        try {
            // execute runs under the session's lock, so it never overlaps other code synchronized
            // on that same object.
            synchronized (this.session.lock) {
                execute();
            }
        } catch (CastRequestException e) {
            setResult(createFailedResult(new Status(2100, null)));
        }
    }

    public final RequestTracker getResultProxy() {
        // Created on the first request and reused after that.
        if (this.cachedResult == null) {
            this.cachedResult = new PendingResultTracker(this);
        }
        return this.cachedResult;
    }
}
