/*
 * Keeps MainViewModel's Cast state in step with the device. onCreate takes the shared CastContext,
 * observes the view model and registers a router callback for remote-playback routes. onResume
 * pushes the selected route and any current session into the view model, then listens for session
 * changes until onPause. onDestroy removes the router callback.
 */
package app.cast

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.viewmodel.MainViewModel
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import org.koin.androidx.viewmodel.ext.android.viewModel

open class CastActivityBase : AppCompatActivity(), CastMediaHost {


    /**
     * Lazy, so the listener is built on first use and keeps a reference to this activity.
     */
    val sessionListener by lazy { CastSessionListener(this) }
    var castContext: CastContext? = null
    val routerCallback by lazy { RouterCallback(this) }
    var mediaRouter: MediaRouter? = null
    var currentSession: CastSession? = null
    /**
     * Koin's viewModel delegate keeps the same MainViewModel for the activity across configuration
     * changes.
     */
    override val viewModel by viewModel<MainViewModel>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        castContext = CastContext.getSharedInstance(this)
        // Null items are skipped; subclasses react by overriding onMediaItemAvailable.
        viewModel.mediaItem.observe(this, { it?.let { onMediaItemAvailable(it) } })
        viewModel.uiState.observe(this, { })
        viewModel.castRequest.observe(this, UiStateObserver(this, 0))

        mediaRouter = MediaRouter.getInstance(this)
        // The list starts empty, so the contains check always passes and the selector matches only
        // remote-playback routes.
        val types = ArrayList<String>()
        if (!types.contains(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)) {
            types.add(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
        }
        // With flags 0, this callback does not itself request route discovery. It hears about
        // routes found while discovery runs for another reason.
        mediaRouter?.addCallback(
            MediaRouteSelector.Builder().addControlCategories(
                types
            ).build(), routerCallback, 0
        )

    }

    override fun onMediaItemAvailable(mediaItem: MediaItem) {}


    override fun onResume() {
        super.onResume()
        // Only a non-default route that is also selected reaches the view model, so the device's
        // own default route is not passed on here.
        if (mediaRouter?.selectedRoute != null) {

            mediaRouter?.selectedRoute?.let {
                if (!it.isDefault && it.isSelected) {
                    viewModel.setRouteTarget(mediaRouter?.selectedRoute)
                }
            }
        }

        // Picks up a session that began while this activity was not resumed.
        if (castContext?.sessionManager?.currentSession != null) {
            // The view model gets the Cast session, or null if the current session is not a Cast
            // session.
            currentSession = castContext?.sessionManager?.currentCastSession
            viewModel.setCastSessionData(currentSession)

        }
        // Registered after the current session is read; later changes arrive through
        // CastSessionListener.
        castContext?.sessionManager?.addSessionManagerListener(sessionListener)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so the listener is registered only while the activity
        // is resumed and not twice.
        castContext?.sessionManager?.removeSessionManagerListener(sessionListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback added in onCreate, so the router stops calling this destroyed
        // activity.
        mediaRouter?.removeCallback(routerCallback)
    }

}
