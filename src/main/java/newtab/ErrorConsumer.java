/*
 * Used as the error callback of SiteListPresenter.loadSites, and discards the failure.
 */
package newtab;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Object> {
    @Override
    public final void accept(Object o) throws Exception {
        // Errors are ignored.
    }
}
