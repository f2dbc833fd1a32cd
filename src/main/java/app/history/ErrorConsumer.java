package app.history;

import app.rx.functions.RxConsumer;

/**
 * Errors passed here are dropped without any further action.
 */
public final class ErrorConsumer implements RxConsumer {
    @Override
    public final void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
    }
}
