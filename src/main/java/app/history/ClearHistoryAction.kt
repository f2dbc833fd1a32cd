/*
 * Clears the browsing history off the main thread. ClearHistoryTask deletes every row on an IO
 * thread, and the count it emits goes to a PageLoadConsumer on the main thread, together with the
 * page position read beforehand.
 */
package app.history

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.schedulers.Schedulers

class ClearHistoryAction(private val fragment: HistoryFragment) : () -> Unit {

    override fun invoke() {
        val pager = fragment.historyLoader
        if (pager != null) {

            // Page and size are read once here and handed to the consumer.
            val page = fragment.currentPage
            val pageSize = fragment.pageSize

            val single = SingleCreate(
                ClearHistoryTask()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            val observer = ConsumerSingleObserver(PageLoadConsumer(pager, page, pageSize), ErrorConsumer())
            single.subscribe(observer)
            // Adding the observer to the pager's disposables lets disposing them cancel a delete
            // that is still running. The adapter refresh below runs at once, before the rows are
            // gone.
            pager.disposables.add(observer)
        }
        // Runs whether or not a pager exists.
        fragment.adapter?.notifyDataSetChanged()
    }
}
