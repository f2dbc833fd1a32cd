package app.config

import lg.d_2
import xh.c_2
import xh.l_2

class LazyHolder {
    /**
     * Resolved once, on first access; Kotlin's default lazy is synchronized across threads.
     */
    val service: c_2 by lazy {
        d_2.c().b(l_2::class.java).c()
    }
    var pendingAction: Runnable? = null
}
