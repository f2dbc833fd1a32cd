/*
 * Error consumer for history page loads; it drops the failure, so the view gets no callback on
 * error.
 */
package app.history;

import io.reactivex.functions.Consumer;

public final class LoadErrorHandler implements Consumer {
    @Override
    public final void accept(Object obj) throws Exception {
    }
}
