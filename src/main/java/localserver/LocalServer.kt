/*
 * Runs an embedded Netty server on port 5004 that serves shared-storage media and the web-cast
 * page. Audio and video files are sent as-is, and images are re-encoded as downscaled JPEGs with
 * their orientation corrected. Each /wsinfo request starts a further Netty server on a random port
 * and answers with its address. That server's WebSocket at "/" turns text commands into Android
 * broadcasts. The main server lives in the companion and the WebSocket servers in each instance's
 * list. Open sessions are kept in the shared activeSessions set.
 */
package localserver

import app.analytics.Utils
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Environment
import io.ktor.application.call
import io.ktor.application.install
import io.ktor.features.CORS
import io.ktor.features.CallLogging
import io.ktor.features.Compression
import io.ktor.features.ContentNegotiation
import io.ktor.features.PartialContent
import io.ktor.http.cio.websocket.Frame
import io.ktor.http.cio.websocket.readText
import io.ktor.http.content.static
import io.ktor.response.respondFile
import io.ktor.response.respondText
import io.ktor.routing.get
import io.ktor.routing.routing
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.websocket.DefaultWebSocketServerSession
import io.ktor.websocket.WebSockets
import io.ktor.websocket.webSocket
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.LinkedHashSet

class LocalServer (val context: Context) {

    /**
     * Companion state is shared by every LocalServer instance, so one instance's startServer stops
     * and replaces the main server another instance started.
     */
    companion object {
        /**
         * Set true after the main server starts and false at the top of stopServers; only this
         * class can change it.
         */
        var running = false
            private set
        private var serverInstance: NettyApplicationEngine? = null
        // Accessed concurrently
        val activeSessions =
            Collections.synchronizedSet<SessionTracker>(LinkedHashSet<SessionTracker>())
    }

    /**
     * WebSocket servers started by this instance's openNewServer; stopServers stops each one along
     * with the main server.
     */
    private val servers = ArrayList<NettyApplicationEngine>()

    // Only files on the shared storage, where the media lists' files are, are served.
    private fun mediaFile(path: String?): File? = path?.let { File(it).canonicalFile }
        ?.takeIf { it.path.startsWith(Environment.getExternalStorageDirectory().canonicalPath + File.separator) }

    fun startServer() {
        // Stopping first releases port 5004 if an earlier main server still holds it.
        stopServers()
        serverInstance = embeddedServer(Netty, 5004) {
            install(WebSockets)
            install(CallLogging)
            // Lets respondFile answer Range requests, so audio and video can be fetched in byte
            // ranges.
            install(PartialContent)
            install(ContentNegotiation, JsonContentNegotiation)
            install(CORS, CorsConfigurator)
            install(Compression, CompressionConfigurator)
            routing {
                get("/audio") {
                    // mediaFile canonicalizes the path, resolving .. and symlinks, and accepts it
                    // only inside the external storage directory. The appended separator rejects
                    // sibling folders whose names merely start with the root's name. A missing or
                    // rejected path leaves the call without a response.
                    mediaFile(call.request.queryParameters["path"])?.let { call.respondFile(it) }
                }
                get("/image") {
                    mediaFile(call.request.queryParameters["path"])?.path?.let { path ->
                        val imageFile = File.createTempFile("tmp_",".jpg").also { imageFile ->
                            imageFile.deleteOnExit()
                            var bitmap = android.graphics.BitmapFactory.decodeFile(path, android.graphics.BitmapFactory.Options())

                            val targetHeight = 1080
                            // Keeps the aspect ratio at a fixed 1080 px height, truncating the
                            // width: 4000x3000 gives 4000/3000*1080 = 1440, so 1440x1080. Shorter
                            // images are scaled up.
                            val targetWidth = (bitmap.width.toFloat() / bitmap.height * targetHeight).toInt()
                            bitmap = android.graphics.Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)

                            // Rotate according to the EXIF orientation
                            val orientation = ExifInterface(path).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL
                            )

                            // Only the three plain rotations are mapped; mirrored and other EXIF
                            // values give 0 and leave the scaled bitmap as is.
                            val rotationDegrees = when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                            }

                            if (rotationDegrees > 0) {
                                val matrix = Matrix()
                                matrix.postRotate(rotationDegrees.toFloat())
                                // Rotates the already scaled bitmap, so a 90 or 270 degree image
                                // ends up 1080 px wide: 1440x1080 becomes 1080x1440.
                                bitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                            }

                            // Each request writes a new temp file at JPEG quality 80; deleteOnExit
                            // removes it only when the process exits.
                            bitmap.compress(
                                android.graphics.Bitmap.CompressFormat.JPEG,
                                80,
                                FileOutputStream(imageFile)
                            )
                        }

                        call.respondFile(imageFile)
                    }
                }
                get("/video")
                {
                    mediaFile(call.request.queryParameters["path"])?.let { call.respondFile(it) }
                }

                static("/", WebCastPageRoute)

                get("/wsinfo") {
                    // Every call starts another WebSocket server and returns its address as plain
                    // text.
                    call.respondText(openNewServer())
                }
            }
        }
        // Started without waiting: waiting would block the calling (main) thread until the stop.
        serverInstance?.start(wait = false)
        running = true
    }

    fun stopServers() {
        running = false
        // The arguments are the grace period and the hard timeout in milliseconds, so each stop
        // can block the caller for up to about two seconds.
        serverInstance?.stop(1000L, 2000L)
        servers.forEach {
            it.stop(1000L, 2000L)
        }
    }

    fun openNewServer(): String {
        // The port is drawn from 1024 to 48000 inclusive; the retry below handles a port that is
        // already taken.
        val port = (1024..48000).random()
        val server = embeddedServer(Netty, port)
        {
            install(WebSockets)
            install(CallLogging)
            routing {
                // Runs once per connection. The tracker stays in activeSessions for the session's
                // lifetime, and finally removes it whether the loop ends normally or by exception.
                val handler: suspend DefaultWebSocketServerSession.() -> Unit = {
                    val tracker = SessionTracker(this)
                    activeSessions.add(tracker)
                    try {
                        for (frame in incoming) {
                            // Any frame other than text fails the cast, and the catch below then
                            // ends the session.
                            val text = (frame as Frame.Text).readText()
                            // The command is the text before the first comma, so
                            // "command:4,volume:0.5" selects command:4. Unmatched commands are
                            // ignored.
                            when (text.substringBefore(",")) {
                                "command:0" -> {
                                    context.sendBroadcast(Intent("ACTION_WEB_CONNECTED"))
                                    Utils.logEvent(context, "event_web_connected", null)
                                }
                                "command:1" -> context.sendBroadcast(Intent("ACTION_WEB_PLAY"))
                                "command:2" -> context.sendBroadcast(Intent("ACTION_WEB_PAUSE"))
                                "command:4" -> {
                                    context.sendBroadcast(
                                        Intent("ACTION_WEB_VOLUME_CHANGE").apply {
                                            // Takes the value between "volume:" and the next
                                            // comma: "command:4,volume:0.5" gives 0.5. A
                                            // non-number throws and ends the session.
                                            putExtra(
                                                "EXTRA_WEB_VOLUME",
                                                text.substringAfter("volume:").substringBefore(",")
                                                    .toDouble()
                                            )
                                        }
                                    )
                                }
                                "command:" -> {
                                    context.sendBroadcast(
                                        Intent("ACTION_TIME_UPDATE").apply {
                                            // Uses the text after the last comma: "command:,12.5"
                                            // gives 12.5.
                                            putExtra(
                                                "EXTRA_TIME_UPDATE",
                                                text.substringAfterLast(",").toFloat()
                                            )
                                        }
                                    )
                                }
                                "command:12" -> {
                                    // ACTION_WEB_END is sent only when "type" appears nowhere in
                                    // the message.
                                    if (!text.contains("type"))
                                        context.sendBroadcast(Intent("ACTION_WEB_END"))
                                }
                                "command:68" -> context.sendBroadcast(Intent("ACTION_WEB_LOADED"))
                            }
                        }
                    } catch (e: Exception) {
                        println(e.localizedMessage)
                    } finally {
                        activeSessions.remove(tracker)
                    }
                }
                // WebSocket endpoint at "/"
                webSocket("/", handler = handler)
            }
        }
        // Only a server that started is added to servers; if start throws, the method tries again
        // with a new random port.
        try {
            server.start(wait = false)
            servers.add(server)
        }
        catch (e: Exception)
        {
            // Retry with another random port
            return openNewServer()
        }
        // The result is the local IP address, a colon and the chosen port.
        return "${NetworkUtils.getLocalIpAddress()}:$port"
    }
}
