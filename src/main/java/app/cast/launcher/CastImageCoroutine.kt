package app.cast.launcher

import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.pellavik.screencast.screenmirroring.chromecast.ui.browser.CastBrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import localserver.LocalServer
import kotlin.coroutines.Continuation
import socket.SocketSender

suspend fun castImage(scope: CoroutineScope, activity: CastBrowserActivity, item: MediaItem) {
    val imageBitmap = scope.async { decodeImage(activity, item) }
    // Both awaits return the same bitmap; the second await does not decode again.
    val w = imageBitmap.await().width
    val h = imageBitmap.await().height

    // Height and width are sent as quoted strings and orientation as the number 0, e.g.
    // "height":"720".
    for (sessionTracker in LocalServer.activeSessions) {
        SocketSender.send(
            sessionTracker.session, "{" +
                    "\"type\":3" +
                    ",\"url\":\"${item.path}\"" +
                    ",\"height\":\"$h\"" +
                    ",\"width\":\"$w\"" +
                    ",\"orientation\":0" +
                    "}"
        )
    }
}

/**
 * The block CastBrowserActivity launches on the IO dispatcher to cast a web page's image (its URL
 * and size) to the TV page. The caller's completion argument is not used.
 */
class CastImageCoroutine(
    private val activity: CastBrowserActivity,
    private val item: MediaItem,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        castImage(scope, activity, item)
    }
}
