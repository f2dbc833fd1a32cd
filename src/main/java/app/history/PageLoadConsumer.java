package app.history;

import io.reactivex.functions.Consumer;

/**
 * Reloads a fixed page when any value arrives. The Integer value itself is not used.
 */
public final class PageLoadConsumer implements Consumer {
    public final HistoryPager loader;
    public final int page;
    public final int pageSize;

    public PageLoadConsumer(HistoryPager historyLoader, int i, int i2) {
        this.loader = historyLoader;
        this.page = i;
        this.pageSize = i2;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Integer num = (Integer) obj;
        this.loader.loadPage(this.page, this.pageSize);
    }
}
