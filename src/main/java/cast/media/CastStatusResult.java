/*
 * Session result that only carries the Status given at construction and returns it from getStatus.
 */
package cast.media;

import com.google.android.gms.common.api.Status;

public final class CastStatusResult implements CastSession.SessionResult {

    public final Status status;

    public CastStatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
