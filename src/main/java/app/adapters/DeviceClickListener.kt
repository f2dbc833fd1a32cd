/*
 * Gives a Cast device row a click listener that passes the route it was built with to the holder's
 * onItemClick.
 */
package app.adapters

import android.view.View
import androidx.mediarouter.media.MediaRouter

/**
 * Hands the tapped Cast route to the adapter's item callback.
 */
class DeviceClickListener(
    private val holder: DeviceAdapter.DeviceViewHolder,
    private val route: MediaRouter.RouteInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick(route)
    }
}
