/*
 * Keeps the view model's route target in step with MediaRouter callbacks. Selecting a route also
 * logs an event_tv_connected analytics event.
 */
package app.cast

import androidx.mediarouter.media.MediaRouter
import app.analytics.Utils

class RouterCallback(val activity: CastActivityBase) : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {

    }

    /**
     * Removing the target route, or unselecting a route, clears the target; other routes leaving
     * keep it.
     */
    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        // With no selected route the id is compared against null, so a removal then leaves the
        // target untouched.
        if (route.id == activity.viewModel.selectedRoute.value?.id) activity.viewModel.setRouteTarget(null)

    }

    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        activity.viewModel.setRouteTarget(route)
        Utils.logEvent(activity,"event_tv_connected",null)

    }

    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        activity.viewModel.setRouteTarget(null)

    }
}
