package app.history;

import app.rx.functions.RxConsumer;

/**
 * Errors from loading a page are dropped, and the callback gets no call.
 */
public final class LoadErrorHandler implements RxConsumer {
    @Override
    public final void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
    }
}
