package app.cast

import androidx.mediarouter.media.MediaRouter
import app.analytics.Utils

class RouterCallback(val activity: MainActivity2) : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {

    }

    /**
     * Removing or unselecting any route clears the target, whichever route it was.
     */
    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        activity.viewModel.setRouteTarget(null)

    }

    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        activity.viewModel.setRouteTarget(route)
        // Each selection is logged as "event_tv_connected".
        Utils.logEvent(activity,"event_tv_connected",null)

    }

    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        activity.viewModel.setRouteTarget(null)

    }
}
