/*
 * The same getter as AdsRuntime.settings under another name. Nothing is cached, so each read sees
 * the current value of ChannelSupport.pool.
 */
package app.sdk

import app.ads3.AdsConfiguration
import http.ChannelSupport

/** The ads configuration, read for its debug option; the same object as ChannelSupport.pool. */
object AdsSdk {
    val debugOptions: AdsConfiguration?
        get() = ChannelSupport.pool
}
