/*
 * Consumer that takes any value and does nothing with it.
 */
package app.history;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    @Override
    public final void accept(Object obj) throws Exception {
    }
}
