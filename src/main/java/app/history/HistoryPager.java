package app.history;

import android.content.Context;

import app.callback.HistoryCallback;
import app.rx.android.RxMainScheduler;
import app.rx.disposables.RxCompositeDisposable;
import app.rx.functions.RxConsumer;
import app.rx.observers.RxConsumerObserver;
import app.rx.operators.RxSingleCreate;
import app.rx.schedulers.RxSchedulers;

import java.util.List;

/**
 * Loads history pages off the main thread and passes the results to the callback.
 */
public final class HistoryPager {
    public HistoryCallback callback;
    public RxCompositeDisposable disposables = new RxCompositeDisposable();
    public Context context;

    public HistoryPager(Context context, HistoryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void loadPage(int i, int i2) {
        RxConsumerObserver observer = new RxConsumerObserver((RxConsumer) obj -> {
            List list = (List) obj;
            // A null or empty page shows the empty state, not an empty list.
            if (list == null || list.size() == 0) {
                HistoryPager.this.callback.showEmpty();
            } else {
                HistoryPager.this.callback.showHistory(list);
            }
        }, new LoadErrorHandler());
        // The query runs on the IO scheduler and results arrive on the main thread. Each call adds
        // one more subscription.
        new RxSingleCreate(new HistoryQuery(i, i2)).observeOn(RxMainScheduler.mainThread()).subscribeOn(RxSchedulers.IO).subscribe(observer);
        this.disposables.add(observer);
    }
}
