/*
 * Result that only carries the Status it was built with; PendingCastResult uses it for failures.
 */
package cast.media;

import com.google.android.gms.common.api.Status;

public final class PendingStatusResult implements CastSession.SessionResult {

    public final Status status;

    public PendingStatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
