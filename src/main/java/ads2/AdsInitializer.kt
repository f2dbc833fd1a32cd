/*
 * Starts the Mobile Ads SDK for the application and then creates the three open-app manager
 * singletons. The order matters: the WebView data directory suffix must be set before any WebView
 * exists in the process, so it comes before MobileAds.initialize. The request configuration
 * follows, and the managers are assigned last; a repeated call replaces them.
 */
package ads2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import app.ads.OpenAppManager
import app.ads3.AdsConfiguration
import com.veltelix.ads.AdmobOpenAppManager
import com.veltelix.ads.AdxOpenAppManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

internal object AdsInitializer {

    fun initialize(application: Application, configuration: AdsConfiguration) {
        // Set the process name as data directory on Android Pie devices if
        // the library is used in a process other than the main process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Any exception during the lookup leaves processName null, which skips the suffix
            // rather than aborting initialization.
            val processName: String? = try {
                val activityManager: ActivityManager =
                    application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.runningAppProcesses.find { it.pid == Process.myPid() }?.processName
            } catch (exception: Exception) {
                null
            }

            if (processName != null && application.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        MobileAds.initialize(
            application,
            AdapterStatusLogger()
        )

        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(
                mutableListOf<String>().apply {
                    // A null testDeviceIds list yields an empty list, so no device is marked as a
                    // test device.
                    configuration.testDeviceIds?.let {
                        addAll(it)
                    }
                }
            ).build()
        )

        AdmobOpenAppManager.instance = AdmobOpenAppManager(application)

        AdxOpenAppManager.instance = AdxOpenAppManager(application)

        OpenAppManager.instance = OpenAppManager(application)
    }

}
