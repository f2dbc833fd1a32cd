/*
 * Maps a network interface to its addresses and drops loopback ones through NonLoopbackFilter.
 */
package localserver

import java.net.InetAddress
import java.net.NetworkInterface

object InterfaceAddresses : (NetworkInterface) -> Sequence<InetAddress> {
    override fun invoke(intf: NetworkInterface): Sequence<InetAddress> =
        intf.inetAddresses.asSequence().filter(NonLoopbackFilter)
}
