/*
 * Hides the activity's loading view 1500 ms after the call; throws if the binding is null by then.
 */
package app.cast.launcher

import android.view.View
import com.pellavik.screencast.screenmirroring.chromecast.ui.browser.CastBrowserActivity
import kotlinx.coroutines.delay

suspend fun hideLoading(activity: CastBrowserActivity) {
    delay(1500)
    activity.binding!!.viewLoading.visibility = View.GONE
}
