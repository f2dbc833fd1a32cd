/*
 * Hands out one shared c_2 instance, created lazily under a lock on the c_2 class.
 */
package app.config

import ac.a2_2
import ac.b_2
import zb.c_2

class FlurryConfigHolder {
    // Shared config instance, created on first use
    val config: c_2? by lazy {
        synchronized(c_2::class.java) {
            if (c_2.e == null) {
                // When b_2.k is false this only logs; the instance is still created.
                if (!b_2.k.get()) {
                    a2_2.a(6, "FlurryConfig", "Flurry SDK must be initialized before starting config")
                }
                c_2.e = c_2()
            }
            c_2.e
        }
    }
}
