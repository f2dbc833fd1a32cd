/*
 * Consumer that ignores the value it receives and, on each call, asks its HistoryPager to load the
 * page and page size fixed at construction.
 */
package app.history;

import io.reactivex.functions.Consumer;

public final class PageLoadConsumer implements Consumer {
    public final HistoryPager loader;
    public final int page;
    public final int pageSize;

    public PageLoadConsumer(HistoryPager loader, int page, int pageSize) {
        this.loader = loader;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.loader.loadPage(this.page, this.pageSize);
    }
}
