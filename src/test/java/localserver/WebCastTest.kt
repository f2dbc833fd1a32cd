/*
 * Tests the app's local web-cast server on port 5004, with TvPage playing the TV browser. TvPage
 * fetches pages over HTTP, links the web socket whose port /wsinfo names, and queues every text
 * message the app sends. Tests start the app at home and link a page, through the UI or straight
 * through startServer. They then drive the app (picking media, stepping the volume) and read its
 * JSON messages in order, or send the page's command strings and check the broadcasts they turn
 * into. Media files are made on external storage, where the media lists' files are; a file in the
 * app's own files directory must get 404. tearDown stops the activity's servers before the shared
 * teardown.
 */
package localserver

import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Environment
import android.view.View
import app.media.AudioItem
import app.media.VideoItem
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.WebCastInstructionFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.WebSocket
import java.util.concurrent.CompletionStage
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Stands for the TV browser: loads the local server's pages and links its web socket as web_cast.html does. */
class TvPage {
    /**
     * One client serves both the page requests and the web socket.
     */
    private val http = HttpClient.newHttpClient()
    /**
     * Filled on the socket listener's thread; next() takes messages from it in arrival order.
     */
    val messages = LinkedBlockingQueue<String>()
    /** Counts down when the app's end of the socket goes away. */
    val closed = CountDownLatch(1)
    /**
     * Set by connect, so send before connect throws.
     */
    lateinit var socket: WebSocket

    /** GET of a path, or of the path and query of a full URL the app sent, on this machine's port 5004. */
    fun get(url: String): HttpResponse<ByteArray> {
        val uri = URI(url)
        val path = if (uri.rawPath.isNullOrEmpty()) url else uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
        // Always sent to localhost, so whatever host the app put in the URL is dropped.
        return http.send(HttpRequest.newBuilder(URI("http://localhost:5004$path")).build(), HttpResponse.BodyHandlers.ofByteArray())
    }

    /** Opens the socket /wsinfo names (its port, on this machine) and says hello with command:0. */
    fun connect() {
        val port = String(get("/wsinfo").body()).substringAfterLast(':')
        socket = http.newWebSocketBuilder().buildAsync(URI("ws://localhost:$port/"), object : WebSocket.Listener {
            override fun onText(webSocket: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
                messages.add(data.toString())
                // The JDK WebSocket delivers only as many messages as have been requested, so
                // asking for one more after each keeps them coming.
                webSocket.request(1)
                // Returning null lets the socket reuse the data at once; it has already been
                // copied into a String.
                return null
            }

            override fun onClose(webSocket: WebSocket, statusCode: Int, reason: String): CompletionStage<*>? {
                closed.countDown()
                return null
            }

            // An error also ends the link, so it counts down the same latch as a close.
            override fun onError(webSocket: WebSocket, error: Throwable) = closed.countDown()
        }).join()
        send("command:0")
    }

    fun send(text: String) {
        // Waits until the frame is sent, so messages go out in call order.
        socket.sendText(text, true).join()
    }

    /**
     * Waits up to 10 seconds; if no message arrives, error throws IllegalStateException.
     */
    fun next(): String = messages.poll(10, TimeUnit.SECONDS) ?: error("the TV page got no message")
}

/** A file on the shared storage, where the media lists' files are. */
fun sharedFile(prefix: String, suffix: String): File =
    File.createTempFile(prefix, suffix, Environment.getExternalStorageDirectory().apply { mkdirs() })

/** Idles the main looper until [done] holds (the server answers on its own threads). */
fun idleUntil(done: () -> Boolean) {
    // check throws IllegalStateException with "timed out" when waitFor gives up.
    check(AppTestSupport.waitFor(done)) { "timed out" }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebCastTest {

    /**
     * Kept so tearDown can stop this activity's servers, and so a test can destroy it through the
     * controller.
     */
    private var activity: MainActivity? = null
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // Null when a test failed before startAtHome; then only the shared teardown runs.
        activity?.localServer?.stopServers()
        AppTestSupport.tearDown()
    }

    private fun startAtHome(): MainActivity {
        // launchHome hands back the controller, which the test needs for destroy().
        controller = AppTestSupport.launchHome()
        val activity = controller!!.get()
        this.activity = activity
        return activity
    }

    /** Home -> cast -> connect -> web cast: the TV page links; a picked video and song reach it and are served. */
    @Test
    fun tvBrowserLinksAndReceivesMedia() {
        val activity = startAtHome()
        activity.findViewById<View>(R.id.layoutCastConnect).performClick()
        AppTestSupport.idle(1_000)
        activity.findViewById<View>(R.id.buttonConnectWebCast).performClick()
        AppTestSupport.idle(1_000)
        assertEquals(R.id.webCastInstructionFragment, AppTestSupport.currentDestination(activity))
        val screen = AppTestSupport.currentFragment(activity) as WebCastInstructionFragment
        // The instruction screen must show the device's local address on port 5004.
        val address = "http://${NetworkUtils.getLocalIpAddress()}:5004"
        assertEquals(address, screen.binding!!.label.text.toString())
        screen.binding!!.label.performClick()
        // Tapping the label starts an activity whose data is the address.
        assertEquals(address, shadowOf(activity).nextStartedActivity.dataString)
        screen.binding!!.button.performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        // The button copies that same address to the clipboard.
        assertEquals(address, clip.getItemAt(0).text.toString())
        AppTestSupport.screenshot(activity, "web_cast_instruction")

        // The server is already running by the time the instruction screen shows.
        assertTrue(LocalServer.running)
        val tv = TvPage()
        // The served page refers to /wsinfo, the endpoint connect uses to find the socket.
        assertTrue(String(tv.get("/").body()).contains("/wsinfo"))
        tv.connect()
        // The link is seen on the server's thread; the flag is checked through the view model once
        // it flips.
        idleUntil { activity.viewModel.isWebConnected.value == true }
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))

        // 3000 bytes counting 0 to 255 and wrapping, so a truncated or shifted body fails the byte
        // comparison.
        val video = sharedFile("clip", ".mp4").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        activity.viewModel.selectMedia(VideoItem("Clip", video.path, "Movies", 1000))
        AppTestSupport.idle()
        val url = app.utils.MediaUrlBuilder.buildUrl(video.path, true)
        // The video goes out as command 9 with type 1 and the URL MediaUrlBuilder gives for its
        // path with true; below, the song goes out as type 2.
        assertEquals("{\"command\":9,\"type\":1,\"url\":\"$url\"}", tv.next())
        assertArrayEquals(video.readBytes(), tv.get(url).body())
        // The index times 7, wrapped into a byte: index 40 gives 280, stored as 24.
        val song = sharedFile("song", ".mp3").apply { writeBytes(ByteArray(2000) { (it * 7).toByte() }) }
        activity.viewModel.selectMedia(AudioItem("Song", song.path, "Album", "Artist", 1000, ""))
        AppTestSupport.idle()
        val songUrl = app.utils.MediaUrlBuilder.buildUrl(song.path, true)
        assertEquals("{\"command\":9,\"type\":2,\"url\":\"$songUrl\"}", tv.next())
        assertArrayEquals(song.readBytes(), tv.get(songUrl).body())
        val private = File(activity.filesDir, "private.mp4").apply { writeBytes(video.readBytes()) }
        listOf("video", "audio", "image").forEach { route ->
            assertEquals(404, tv.get("/$route?path=${java.net.URLEncoder.encode(private.path, "UTF-8")}").statusCode())
        }

        // Destroying the activity stops the server and closes the page's socket.
        controller!!.destroy()
        assertFalse(LocalServer.running)
        assertTrue(tv.closed.await(10, TimeUnit.SECONDS))
    }

    private fun linkedTvPage(activity: MainActivity): TvPage {
        // Starts the server straight away, without the UI path; isWebConnected is set by hand once
        // a session shows up.
        activity.localServer.startServer()
        val tv = TvPage().apply { connect() }
        // Sessions are added on the server's threads, so this waits before setting the flag.
        idleUntil { LocalServer.activeSessions.isNotEmpty() }
        activity.viewModel.isWebConnected.value = true
        return tv
    }

    /** A photo goes as the /image message with its size (one that can't be read, not at all, and without a crash);
     * /image serves it 1080 px high, turned as its EXIF says. */
    @Test
    fun photoIsSentWithItsSizeAndServedScaledAndTurned() {
        val activity = startAtHome()
        val tv = linkedTvPage(activity)
        // A 400x300 JPEG whose EXIF orientation says a quarter turn.
        val photo = turnedPhoto(ExifInterface.ORIENTATION_ROTATE_90)
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught exceptions from any thread, such as the one reading the missing file;
        // the old handler is put back before the list is checked.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }

        // A file that does not exist: it must send nothing, otherwise the next() below would get
        // its message first and fail.
        activity.viewModel.selectMedia(MediaItem("Missing", File(Environment.getExternalStorageDirectory(), "missing.jpg").path, "Camera"))
        AppTestSupport.idle()
        activity.viewModel.selectMedia(MediaItem("Photo", photo.path, "Camera"))
        AppTestSupport.idle()
        val url = app.utils.MediaUrlBuilder.buildUrl(photo.path, false)
        // The message gives the stored 400x300 size and orientation 0, even though EXIF asks for a
        // turn; /image does the turning.
        assertEquals("{\"type\":3,\"url\":\"$url\",\"height\":\"300\",\"width\":\"400\",\"orientation\":0}", tv.next())
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), crashes)
        val served = tv.get(url).body().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(1080, served.width)
        // Turned, the photo is 300 wide and 400 high. Scaled by 3.6, its width becomes 1080 and
        // its height 1440.
        assertEquals(1440, served.height)
        val turnedBack = tv.get(app.utils.MediaUrlBuilder.buildUrl(turnedPhoto(ExifInterface.ORIENTATION_ROTATE_270).path, false)).body()
        // Turning the other way (270) also swaps width and height, giving 1080 wide.
        assertEquals(1080, BitmapFactory.decodeByteArray(turnedBack, 0, turnedBack.size).width)
    }

    /**
     * Each call makes a new uniquely named file, so the 90 and 270 photos do not overwrite each
     * other.
     */
    private fun turnedPhoto(orientation: Int) = sharedFile("photo", ".jpg").apply {
        outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Only the EXIF tag is written and saveAttributes rewrites the file, so the pixels stay
        // unturned and any turn served by /image comes from the tag.
        ExifInterface(path).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            saveAttributes()
        }
    }

    /** The remote's volume steps reach the TV page, and the page's reports become the playback screens' broadcasts. */
    @Test
    fun commandsGoBothWays() {
        val activity = startAtHome()
        val tv = linkedTvPage(activity)
        Common.changeWebVolume(0.1)
        // A step of +0.1 gives command 12 and -0.1 gives command 13. Both carry volume 1, so only
        // the command number tells the direction.
        assertEquals("{\"command\":12,\"type\":1,\"volume\":1}", tv.next())
        Common.changeWebVolume(-0.1)
        assertEquals("{\"command\":13,\"type\":1,\"volume\":1}", tv.next())

        val received = mutableListOf<Intent>()
        // Listed in the order the page's messages below are sent, and compared in that order.
        val actions = listOf("ACTION_WEB_PLAY", "ACTION_WEB_PAUSE", "ACTION_WEB_VOLUME_CHANGE", "ACTION_TIME_UPDATE", "ACTION_WEB_END", "ACTION_WEB_LOADED")
        activity.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter().apply { actions.forEach { addAction(it) } })
        // "command:,12.5" has an empty command and a bare number; that 12.5 is what comes back in
        // the time update checked below.
        listOf("command:1", "command:2", "command:4,volume:0.5", "command:,12.5", "command:12,type:1", "command:12", "command:68").forEach { tv.send(it) }
        // Broadcasts arrive through the main looper after the server's threads handle the
        // messages, so this idles until all six are in.
        idleUntil { received.size == actions.size }
        assertEquals(actions, received.map { it.action })
        // Delta 0.0: the volume must come back exactly as 0.5.
        assertEquals(0.5, received[2].getDoubleExtra("EXTRA_WEB_VOLUME", 0.0), 0.0)
        assertEquals(12.5f, received[3].getFloatExtra("EXTRA_TIME_UPDATE", 0f))
    }

    /** startServer stops what runs (the page's socket ends) before it starts again; stopServers stops all. */
    @Test
    fun restartAndStop() {
        val activity = startAtHome()
        val tv = linkedTvPage(activity)
        // A second startServer while one runs closes the linked page's socket first.
        activity.localServer.startServer()
        assertTrue(tv.closed.await(10, TimeUnit.SECONDS))
        val again = TvPage().apply { connect() }
        activity.localServer.stopServers()
        assertFalse(LocalServer.running)
        // stopServers clears LocalServer.running and ends the new page's socket too.
        assertTrue(again.closed.await(10, TimeUnit.SECONDS))
    }
}
