/*
 * Relays media status events to a cast session's callbacks and listeners.
 */
package cast.media;

import java.util.Iterator;
import java.util.Objects;

import castcore.MediaStatusListener;

public final class QueueSessionListener implements MediaStatusListener {

    public final CastSession session;

    public QueueSessionListener(CastSession session) {
        this.session = session;
    }

    public final void onSessionStateChanged() {
        // Every SessionCallback gets onStatusChanged before the listener set is walked.
        for (CastSession.SessionCallback callback : this.session.callbacks) {
            callback.onStatusChanged();
        }
        Iterator it = this.session.listeners.iterator();
        while (it.hasNext()) {
            CastSession.SessionListener listener = (CastSession.SessionListener) it.next();
            Objects.requireNonNull(listener);
        }
    }

    public final void onQueueItemsUpdated(int[] itemIds) {
        // Each listener receives the same itemIds array, not a copy, so one listener's changes to
        // it are visible to the rest.
        for (CastSession.SessionListener sessionListener : this.session.listeners) {
            sessionListener.onItemIdsUpdated(itemIds);
        }
    }
}
