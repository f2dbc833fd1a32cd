/*
 * Checks the in-app browser's casting. Media found on a served page fill a bottom sheet, and each
 * sheet row opens a cast screen. That screen plays on a TV published through CastDevices, or, with
 * nothing connected, goes through the connect screen or a web socket. Pages come from PageEngine,
 * installed as a shadow, which serves HTML under a path and finishes or follows loads on demand.
 * Each test instance serves the media page when it is built, and tearDown resets EmptyFragment's
 * flag and stops the local servers.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.browser

import android.view.View
import android.widget.ImageView
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView
import app.listmedia.AvailableMediaBottomSheet
import browser.web.BrowserSteps
import browser.web.BrowserSteps.dialog
import browser.web.BrowserSteps.openBrowser
import browser.web.BrowserSteps.openShortcut
import browser.web.BrowserSteps.waitFor
import browser.web.PageEngine
import com.google.android.gms.cast.framework.CastDevices
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.veltelix.browser.page.browser.BrowserActivity
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.WebSocket
import java.util.concurrent.CompletionStage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import localserver.LocalServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow

/**
 * PageEngine shadows the web view for every test here, and the qualifiers fix a 360 by 720 dp
 * screen for layouts and screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp", shadows = [PageEngine::class])
class BrowserCastTest {
    /**
     * Only the web-socket test sets this field; when it is null, tearDown calls stopServers on a
     * new LocalServer for the application.
     */
    private var cast: CastBrowserActivity? = null

    @After
    fun tearDown() {
        // Puts the shared flag back to true after each test so that no value carries into the
        // next.
        EmptyFragment.shouldNavigate = true
        (cast?.localServer ?: LocalServer(RuntimeEnvironment.getApplication())).stopServers()
        AppTestSupport.tearDown()
    }

    /**
     * Two video tags share one file and one image is a png, so the sheet must drop both the
     * duplicate and the png.
     */
    private val media = "<html><title>Clips</title><video src=\"clip.mp4\"></video><video src=\"clip.mp4\"></video>" +
        "<audio src=\"song.mp3\"></audio><img src=\"photo.jpg\"><img src=\"logo.png\"></html>"
    /**
     * Registered when each test instance is built; tests that serve other content at the same path
     * replace it.
     */
    private val mediaUrl = PageEngine.serve("/media.html", media)
    /**
     * Strips the file name, so a URL ending in /media.html yields its directory ending in /,
     * against which the relative src values are expected to resolve.
     */
    private val base = mediaUrl.removeSuffix("media.html")

    /** The browser on the served media page, with the cast sheet open. */
    private fun sheet(browser: BrowserActivity): AvailableMediaBottomSheet {
        // The page counts as loaded only after finishLoad, so the media list is built before the
        // cast button is tapped.
        PageEngine.finishLoad(openShortcut(browser, mediaUrl))
        AppTestSupport.idle()
        browser.findViewById<View>(R.id.buttonCastBrowser).performClick()
        AppTestSupport.idle()
        return browser.dialog()
    }

    /** Taps the sheet's row [row] and starts the browser-cast screen it opens. */
    private fun castRow(browser: BrowserActivity, sheet: AvailableMediaBottomSheet, row: Int): ActivityController<CastBrowserActivity> {
        // Rows follow the media list order (0 video, 1 audio, 2 photo in these tests); a row not
        // yet laid out has no view holder, and the !! fails the test.
        sheet.requireView().findViewById<RecyclerView>(R.id.recyclerViewListMedia).findViewHolderForAdapterPosition(row)!!
            .itemView.findViewById<View>(R.id.buttonCast).performClick()
        // Under Robolectric the tap only records the intent, so the test builds the cast screen
        // itself from that exact intent.
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals(CastBrowserActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CastBrowserActivity::class.java, intent).setup().also { AppTestSupport.idle() }
    }

    private fun connect(context: android.content.Context): CastDevices.Device {
        val tv = CastDevices.publish(context, "Living Room TV")
        AppTestSupport.idle()
        MediaRouter.getInstance(context).routes.first { it.name == "Living Room TV" }.select()
        // Waiting the connect delay lets the selected route finish connecting before the device is
        // returned for its load records.
        AppTestSupport.idle(CastDevices.CONNECT_DELAY_MS)
        return tv
    }

    /** A page without media gives an empty sheet whose refresh reloads the page; with a video (twice), an audio
     * file, a jpg and a png it gives three rows, and the cast button shows that media were found until a link is followed. */
    @Test
    fun pageMediaFillTheSheetAndRefreshReloads() {
        // Replaces the media page served at construction with one that has no media, which gives
        // the empty sheet.
        PageEngine.serve("/media.html", "<html><title>Clips</title></html>")
        val browser = openBrowser()
        val empty = sheet(browser)
        assertEquals(View.VISIBLE, empty.requireView().findViewById<View>(R.id.emptyState).visibility)
        val webView = BrowserSteps.page(browser).webPageView!!.webView
        // This is the load count before refresh; the refresh must add exactly one load.
        val loads = Shadow.extract<PageEngine>(webView).loads
        PageEngine.serve("/media.html", media)
        empty.requireView().findViewById<View>(R.id.buttonRefresh).performClick()
        AppTestSupport.idle()
        assertEquals(loads + 1, Shadow.extract<PageEngine>(webView).loads)
        assertEquals(emptyList<Any>(), browser.supportFragmentManager.fragments.filterIsInstance<AvailableMediaBottomSheet>())

        // The reload counts as done only after finishLoad, which builds the media list from the
        // newly served HTML.
        PageEngine.finishLoad(webView)
        AppTestSupport.idle()
        // Pairs are type and absolute URL. There is one video although the page has two identical
        // tags, then the audio, then the jpg; the png is left out.
        assertEquals(listOf(1 to "${base}clip.mp4", 2 to "${base}song.mp3", 0 to "${base}photo.jpg"),
            browser.mediaList.map { it.type to it.url })
        val castButton = BrowserSteps.page(browser).webPageView!!.castButton
        // With media found, the cast button shows the plain web cast icon; after a link is
        // followed it switches to the empty variant.
        assertEquals(R.drawable.ic_button_cast_web, shadowOf(castButton.drawable).createdFromResId)
        castButton.performClick()
        AppTestSupport.idle()
        val sheet = browser.dialog<AvailableMediaBottomSheet>()
        assertEquals(3, sheet.requireView().findViewById<RecyclerView>(R.id.recyclerViewListMedia).adapter!!.itemCount)
        BrowserSteps.screenshot(sheet.requireDialog(), "browser_media_sheet")

        // follow moves the page to a link without media, which clears the list.
        PageEngine.follow(webView, PageEngine.serve("/plain.html", "<html><title>Plain</title></html>"))
        AppTestSupport.idle()
        assertEquals(emptyList<Any>(), browser.mediaList)
        assertEquals(R.drawable.ic_button_cast_web_empty, shadowOf(castButton.drawable).createdFromResId)
    }

    /** A YouTube watch page gives its best stream holding picture and sound, not the page's own mp4 requests. */
    @Test
    fun youtubeWatchPageGivesItsStream() {
        // Builds one format entry as JSON with an itag, an mp4 mime type, a height and a URL named
        // after that height.
        val stream = { itag: Int, height: Int -> "{\"itag\":$itag,\"mimeType\":\"video/mp4; codecs=\\\"avc1\\\"\",\"height\":$height,\"url\":\"${base}v$height.mp4\"}" }
        // The watch page carries player JSON with the title, a thumbnail, progressive formats at
        // 360 and 720 and an adaptive one at 1080, plus its own video tag.
        val watch = PageEngine.serve("/youtube.com/watch?v=cat1", "<html><title>Cat - YouTube</title><script>var ytInitialPlayerResponse = " +
            "{\"videoDetails\":{\"videoId\":\"cat1\",\"title\":\"Cat {1}\",\"thumbnail\":{\"thumbnails\":[{\"url\":\"${base}cat.jpeg\"}]}}," +
            "\"streamingData\":{\"formats\":[${stream(18, 360)},${stream(22, 720)}],\"adaptiveFormats\":[${stream(137, 1080)}]}};</script>" +
            "<video src=\"blob.mp4\"></video></html>")
        val browser = openBrowser()
        PageEngine.finishLoad(openShortcut(browser, watch))
        // waitFor polls until the list is filled instead of asserting right after the load.
        waitFor { browser.mediaList.isNotEmpty() }
        // There is exactly one entry: the 720 format, not the adaptive 1080 one nor the page's
        // video tag. It is typed as video, keeps the braces in its title and uses the thumbnail
        // URL.
        assertEquals(listOf(listOf("Cat {1}", "${base}v720.mp4", 1, "${base}cat.jpeg")),
            browser.mediaList.map { listOf(it.title, it.url, it.type, it.thumb) })
    }

    /** With a TV connected, each row goes straight to its screen and plays on the TV. */
    @Test
    fun mediaCastsToConnectedTv() {
        lateinit var tv: CastDevices.Device
        val browser = openBrowser { tv = connect(it) }
        val sheet = sheet(browser)
        val screens = listOf(R.id.playbackVideoFragment2 to "clip.mp4", R.id.playbackAudioFragment2 to "song.mp3",
            R.id.detailPhotoFragment2 to "photo.jpg")
        screens.forEachIndexed { row, (screen, file) ->
            val cast = castRow(browser, sheet, row)
            AppTestSupport.idle(2_000) // the loading view hides after 1.5 s, a photo is cast after 0.5 s
            assertEquals(screen, AppTestSupport.currentDestination(cast.get()))
            assertEquals("$base$file", tv.loads.last().contentId)
            assertEquals(View.GONE, cast.get().binding.viewLoading.visibility)
            if (row == 0) AppTestSupport.screenshot(cast.get(), "browser_cast_playback")
            cast.pause().stop().destroy() // Back
        }
        // Across the three rows the TV received a video, an audio and an image content type, in
        // row order.
        assertEquals(listOf("video/mp4", "audio/*", "image/*"), tv.loads.map { it.contentType })
    }

    /** With nothing connected, tapping the audio row leads to the connect screen, and once a TV is connected it plays there. */
    @Test
    fun audioLeadsToConnectThenCasts() {
        val browser = openBrowser()
        // Row 1 is the audio entry; with no TV yet, the cast screen opens on its connect
        // destination.
        val cast = castRow(browser, sheet(browser), 1).get()
        assertEquals(R.id.connectFragment2, AppTestSupport.currentDestination(cast))
        AppTestSupport.screenshot(cast, "browser_cast_connect")
        val tv = connect(cast)
        AppTestSupport.idle(1_000)
        // A second after connecting, the screen has moved on to audio playback and the TV has
        // received the song.
        assertEquals(R.id.playbackAudioFragment2, AppTestSupport.currentDestination(cast))
        assertEquals("${base}song.mp3", tv.loads.last().contentId)
    }

    /** With nothing connected, the TV's browser is linked from the connect screen, and the video goes over the web socket. */
    @Test
    fun videoCastsOverWebSocket() {
        val browser = openBrowser()
        val cast = castRow(browser, sheet(browser), 0).get().also { cast = it }
        cast.findViewById<View>(R.id.buttonConnectWebCast).performClick()
        AppTestSupport.idle(1_000)
        assertEquals(R.id.webCastInstructionFragment2, AppTestSupport.currentDestination(cast))
        val http = HttpClient.newHttpClient()
        // Queries /wsinfo on localhost; the text after the last colon of the reply is taken as the
        // web socket's port.
        val port = http.send(HttpRequest.newBuilder(URI("http://localhost:5004/wsinfo")).build(), HttpResponse.BodyHandlers.ofString())
            .body().substringAfterLast(':')
        val tv = LinkedBlockingQueue<String>()
        http.newWebSocketBuilder().buildAsync(URI("ws://localhost:$port/"), object : WebSocket.Listener {
            // Stores the text, then requests one more message, since the client delivers only as
            // many messages as requested; returning null lets it release the data at once.
            override fun onText(socket: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
                tv.add(data.toString())
                return null.also { socket.request(1) }
            }
        }).join().sendText("command:0", true).join()
        waitFor { AppTestSupport.currentDestination(cast) == R.id.playbackVideoFragment2 }
        // poll waits at most ten seconds and returns null if nothing arrived, which fails the
        // comparison; the frame must name the clip's full URL.
        assertEquals("{\"command\":9,\"type\":1,\"url\":\"${base}clip.mp4\"}", tv.poll(10, TimeUnit.SECONDS))
    }
}
