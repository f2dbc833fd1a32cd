/*
 * Loads one page of history and reports it to a HistoryView. The query runs on an io thread and
 * the result arrives on the main thread. A null or empty list calls showEmptyState; anything else
 * calls showHistory. Each observer is added to disposables so the owner can dispose it, and errors
 * go to LoadErrorHandler, which ignores them.
 */
package app.history;

import android.content.Context;

import app.contract.HistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class HistoryPager {
    public HistoryView callback;
    public CompositeDisposable disposables = new CompositeDisposable();
    public Context context;

    public HistoryPager(Context context, HistoryView callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void loadPage(int page, int pageSize) {
        ConsumerSingleObserver observer = new ConsumerSingleObserver((Consumer) obj -> {
            List list = (List) obj;
            if (list == null || list.size() == 0) {
                HistoryPager.this.callback.showEmptyState();
            } else {
                HistoryPager.this.callback.showHistory(list);
            }
        }, new LoadErrorHandler());
        // subscribeOn moves the database query to the io scheduler and observeOn sends the result
        // consumer to the main thread, whatever order the two calls appear in.
        new SingleCreate(new HistoryQuery(page, pageSize)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        this.disposables.add(observer);
    }
}
