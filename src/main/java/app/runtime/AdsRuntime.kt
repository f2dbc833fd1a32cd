/*
 * A read-through getter: each access returns the current value of ChannelSupport.pool, null
 * included.
 */
package app.runtime

import app.ads3.AdsConfiguration
import http.ChannelSupport

/** The ads configuration, read for its debug option; the same object as ChannelSupport.pool. */
object AdsRuntime {
    val settings: AdsConfiguration?
        get() = ChannelSupport.pool
}
