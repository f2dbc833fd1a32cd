package localserver

import java.util.concurrent.atomic.AtomicInteger

class SessionTracker(val session: wi.b_2) {
    init {
        activeCount.getAndIncrement()
    }

    companion object {
        val activeCount = AtomicInteger(0)
    }
}
