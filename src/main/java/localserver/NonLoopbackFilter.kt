/*
 * A predicate that keeps only addresses that are not loopback addresses.
 */
package localserver

import java.net.InetAddress

object NonLoopbackFilter : (InetAddress) -> Boolean {
    override fun invoke(addr: InetAddress): Boolean = !addr.isLoopbackAddress
}
