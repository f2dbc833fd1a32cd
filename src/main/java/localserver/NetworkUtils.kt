/*
 * Finds this device's first site-local IPv4 address by flattening the non-loopback addresses of
 * every interface and then filtering them.
 */
package localserver

import java.net.NetworkInterface

class NetworkUtils {

    companion object {
        /**
         * First site-local IPv4 address of this device, or null.
         */
        @JvmStatic
        fun getLocalIpAddress(): String? {
            return NetworkInterface.getNetworkInterfaces().asSequence()
                .flatMap(InterfaceAddresses)
                .toList()
                .filter { addr ->
                    var isValid = false
                    try {
                        if (addr.isSiteLocalAddress && !addr.hostAddress.contains(":") &&
                            addr.hostAddress != "127.0.0.1"
                        ) {
                            isValid = true
                        }
                    } catch (ex: Exception) {
                        // The exception is printed, and that address counts as invalid.
                        ex.printStackTrace()
                    }

                    isValid
                }.map { addr -> addr.hostAddress }
                .firstOrNull()
        }
    }
}
