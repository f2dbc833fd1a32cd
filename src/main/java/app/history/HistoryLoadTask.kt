package app.history

class HistoryLoadTask(private val fragment: HistoryFragment) : () -> Unit {

    override fun invoke() {
        val manager = fragment.historyLoader
        if (manager != null) {

            // Page and size are read once here and handed to the consumer.
            val offset = fragment.currentPage
            val limit = fragment.pageSize

            val single = jk.b_2(
                HistoryCountSubscriber()
            ).b(bk.a_2.a())
                .d(dl.a_2.a)
            val observer = ik.b_2(PageLoadConsumer(manager, offset, limit), ErrorConsumer())
            single.a(observer)
            manager.disposables.d(observer)
        }
        // Runs whether or not a pager exists.
        fragment.adapter?.notifyDataSetChanged()
    }
}
