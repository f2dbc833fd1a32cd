package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Checks if the device is currently connected to the internet.
 *
 * @param context The context of the calling component.
 * @return `true` if the device is connected to the internet, `false` otherwise.
 */
fun isNetworkConnected(context: Context): Boolean {
    val cm = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (cm != null) {
            // Only Wi-Fi, cellular or VPN transports count; Ethernet or Bluetooth networks return
            // false.
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                ) return true
            }
        }
    } else {
        if (cm != null) {
            // Below M only the type of the active network is checked.
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null) {
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI
                    || activeNetwork.type == ConnectivityManager.TYPE_MOBILE
                    || activeNetwork.type == ConnectivityManager.TYPE_VPN
                ) return true
            }
        }
    }
    // Also reached when the connectivity service is unavailable.
    return false
}
