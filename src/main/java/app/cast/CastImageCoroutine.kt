package app.cast

import android.graphics.BitmapFactory
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import localserver.LocalServer
import socket.SocketSender

suspend fun castImage(mediaItem: MediaItem, url: String) = coroutineScope {
    val imageOptions = BitmapFactory.Options()

    // decodeFile returns null for an unreadable path, and then nothing is sent.
    val bitmap = BitmapFactory.decodeFile(
        mediaItem.path,
        imageOptions
    ) ?: return@coroutineScope

    val imageHeight = bitmap.height
    val imageWidth = bitmap.width

    LocalServer.activeSessions.forEach {

        // Sizes go as quoted strings, orientation always 0; a 1080x1920 image sends
        // "height":"1920","width":"1080".
        val json = "{" +
                "\"type\":3," +
                "\"url\":\"${url}\"," +
                "\"height\":\"${imageHeight}\"," +
                "\"width\":\"$imageWidth\"," +
                "\"orientation\":0" +
                "}"


        SocketSender.send(
            it.session,
            json
        )
    }

}

/**
 * The block MainActivity launches on the IO dispatcher to cast a photo (its URL and size) to the TV
 * page.
 */
class CastImageCoroutine(private val mediaItem: MediaItem, private val url: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        castImage(mediaItem, url)
    }
}
