package localserver

import app.analytics.Utils
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.LinkedHashSet

class LocalServer (val context: Context) {

    companion object {
        var running = false
            private set
        private var serverInstance: ej.h_2? = null
        // Accessed concurrently
        private val activeSessions =
            Collections.synchronizedSet<SessionTracker>(LinkedHashSet<SessionTracker>())
    }

    private val servers = ArrayList<ej.h_2>()

    fun startServer() {
        stopServers()
        serverInstance = bf.k1.a(5004) {
            pi.h_2.c(this, zj.p_2.i, pi.g_2.d)
            pi.h_2.c(this, ri.h_2.k, pi.g_2.d)
            pi.h_2.c(this, ri.d_2.b, pi.g_2.d)
            pi.h_2.c(this, ri.f0_2.d, JsonContentNegotiation)
            pi.h_2.c(this, ri.b_2.n, CorsConfigurator)
            pi.h_2.c(this, ri.p_2.c, FeatureInstaller)
            b2.h_2.K(this) {
                bf.e0_2.g(this, "/audio") {
                    aj.b_2.g(context, File(context.c().g().get("path")))
                }
                bf.e0_2.g(this, "/image") {
                    context.c().g().get("path")?.let { path ->
                        val imageFile = File.createTempFile("tmp_",".jpg").also { imageFile ->
                            imageFile.deleteOnExit()
                            var bitmap = android.graphics.BitmapFactory.decodeFile(path, android.graphics.BitmapFactory.Options())

                            val targetHeight = 1080
                            val targetWidth = (bitmap.width.toFloat() / bitmap.height * targetHeight).toInt()
                            bitmap = android.graphics.Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)

                            // Rotate according to the EXIF orientation
                            val orientation = ExifInterface(path).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL
                            )

                            val rotationDegrees = when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                else -> 0
                            }

                            if (rotationDegrees > 0) {
                                val matrix = Matrix()
                                matrix.postRotate(rotationDegrees.toFloat())
                                bitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                            }

                            bitmap.compress(
                                android.graphics.Bitmap.CompressFormat.JPEG,
                                80,
                                FileOutputStream(imageFile)
                            )
                        }

                        aj.b_2.g(context, imageFile)
                    }
                }
                bf.e0_2.g(this, "/video")
                {
                    aj.b_2.g(context, File(context.c().g().get("path")))
                }

                WebCastPageRoute(bf.e0_2.e(this, "/"))

                bf.e0_2.g(this, "/wsinfo") {
                    context.e().d().d(
                        context,
                        xi.q(
                            openNewServer(),
                            aj.b_2.c(context, null),
                            null
                        )
                    )
                }
            }
        } as ej.h_2
        serverInstance?.f(true)
        running = true
    }

    fun stopServers() {
        running = false
        serverInstance?.a(1000L, 2000L)
        servers.forEach {
            it.a(1000L, 2000L)
        }
    }

    fun openNewServer(): String {
        val port = (1024..48000).random()
        val server = bf.k1.a(port)
        {
            pi.h_2.c(this, zj.p_2.i, pi.g_2.d)
            pi.h_2.c(this, ri.h_2.k, pi.g_2.d)
            b2.h_2.K(this) {
                val handler: suspend zj.a_2.() -> Unit = {
                    val tracker = SessionTracker(this)
                    activeSessions.add(tracker)
                    try {
                        for (frame in l()) {
                            val text = androidx.activity.l_2.t(frame as wi.i_2.f)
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
                                            putExtra(
                                                "EXTRA_TIME_UPDATE",
                                                text.substringAfterLast(",").toFloat()
                                            )
                                        }
                                    )
                                }
                                "command:12" -> {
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
                val ws = zj.f(handler, null)
                pi.h_2.a(b2.h_2.t(this))
                bf.e0_2.k(this, "/", ti.w_2.c, zj.g_2(null, ws))
            }
        } as ej.h_2
        try {
            server.f(false)
            servers.add(server)
        }
        catch (e: Exception)
        {
            // Retry with another random port
            return openNewServer()
        }
        return "${NetworkUtils.getLocalIpAddress()}:$port"
    }
}
