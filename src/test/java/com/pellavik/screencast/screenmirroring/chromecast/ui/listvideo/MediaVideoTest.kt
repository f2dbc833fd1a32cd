/*
 * Covers the video list, the TV remote, the local preview and the web-cast path under Robolectric.
 * @Before fills a fake media store with Beach in Camera and Talk in Download. openList launches
 * MainActivity with a remote-config map, opens the list and stores the activity in the field that
 * list(), remote(), popBack() and tearDown read. Fake TVs record loads and commands, and the web
 * test reaches the app's local server over HTTP and a web socket from the JDK client.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.WebSocket
import java.util.concurrent.CompletionStage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.utils.MediaUrlBuilder
import com.google.android.gms.cast.MediaMetadata
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.currentDestination
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.idle
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import media.MediaTestStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaVideoTest {
    /**
     * Only openList assigns it, and tearDown's !! needs openList to have run.
     */
    private var activity: MainActivity? = null

    @Before
    fun setUp() {
        MediaTestStore.install()
        MediaTestStore.addVideo("Beach", "Camera", 61_000)
        MediaTestStore.addVideo("Talk", "Download", 125_000)
    }

    @After
    fun tearDown() = MediaTestStore.tearDown(activity!!)

    private fun list() = AppTestSupport.currentFragment(activity!!) as ListVideoFragment

    /**
     * Valid only while the playback screen is the current fragment; otherwise the cast throws.
     */
    private fun remote() = (AppTestSupport.currentFragment(activity!!) as PlaybackVideoFragment).binding!!

    private fun popBack() {
        AppTestSupport.currentFragment(activity!!)!!.findNavController().popBackStack()
        idle()
    }

    /**
     * The default turns on remove-ads after the first cast; tests that expect to stay on the
     * remote pass false.
     */
    private fun openList(config: Map<String, String> = mapOf("key_config_is_show_iap_after_cast" to "true")): MainActivity {
        // Inside also, activity is the class field because the local val is not yet in scope, so
        // list() and tearDown see this launch.
        val activity = MediaTestStore.launch(config).also { activity = it }
        activity.findViewById<View>(R.id.layoutVideo).performClick()
        MediaTestStore.idleUntil { currentDestination(activity) == R.id.videoFragment && list().adapter.itemCount == 2 }
        assertEquals(2, list().adapter.itemCount)
        return activity
    }

    private fun tapVideo(position: Int) {
        list().binding!!.recyclerViewVideo.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Video tile -> list, folders, refresh; tap offline -> connect; with a TV -> the TV plays each tapped video; Back -> home. */
    @Test
    fun videoTileListsVideosAndCastsTheTappedOnes() {
        val activity = openList()
        val binding = list().binding!!
        binding.tvAlbumName.performClick() // opens the folder picker, where the user picks Download
        // Spinner item 2 is Download in this store, as the name check confirms, leaving one video.
        binding.folderSpinner.setSelection(2)
        MediaTestStore.idleUntil { list().adapter.itemCount == 1 }
        assertEquals("Download", binding.tvAlbumName.text.toString())
        AppTestSupport.screenshot(activity, "video_list")

        MediaTestStore.addVideo("Party", "Camera", 5_000)
        // The listener the fragment registered is read from SwipeRefreshLayout's private field and
        // called directly, standing in for a pull gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Three rows after the refresh means it reloads every video, Party included, not only
        // Download.
        MediaTestStore.idleUntil { list().adapter.itemCount == 3 }
        assertEquals(3, list().adapter.itemCount)

        tapVideo(1)
        assertEquals(R.id.connectFragment, currentDestination(activity))
        assertEquals(1, AppTestSupport.currentFragment(activity)!!.requireArguments().getInt("index"))
        popBack()

        val tv = MediaTestStore.connectTv(activity)
        tapVideo(1)
        // Row 1 is Talk, so its path, title and 125 000 ms duration are checked on the single
        // load.
        val media = tv.loads.single()
        assertEquals("video/*", media.contentType)
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Download/Talk.mp4", true), media.contentId)
        assertEquals("Talk", media.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(125_000L, media.streamDuration)
        // The first cast opens the remove-ads screen, once, over the remote.
        assertEquals(R.id.removeAdsFragment, currentDestination(activity))
        // Popping remove-ads uncovers the remote that was opened beneath it.
        popBack()
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))

        popBack()
        MediaTestStore.idleUntil { list().adapter.itemCount == 3 }
        // This second cast loads Party and stays on the remote, so remove-ads came only once.
        tapVideo(2)
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Camera/Party.mp4", true), tv.loads.last().contentId)
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))

        popBack()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }

    /** The remote: times from the TV each second, play/pause, previous/next wrap round, volume and mute with the overlay; Up leads home. */
    @Test
    fun remoteControlsTheTv() {
        val activity = openList(mapOf("key_config_is_show_iap_after_cast" to "false"))
        val tv = MediaTestStore.connectTv(activity)
        tapVideo(0)
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))
        val remote = remote()
        assertEquals("Beach", remote.titleText.text.toString())
        // Two seconds of looper time give 00:02, and the 61 000 ms duration reads 01:01.
        idle(2_000)
        assertEquals("00:02", remote.currentTimeText.text.toString())
        assertEquals("01:01", remote.durationText.text.toString())
        assertEquals(View.GONE, remote.controlsLayout.visibility)

        remote.buttonPause.performClick()
        remote.buttonPause.performClick()
        assertEquals(listOf("pause", "play"), tv.commands.takeLast(2))

        // Previous from Beach, the first video, wraps to Talk; next from Talk, the last, wraps
        // back to Beach.
        remote.buttonPrevious.performClick()
        idle()
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Download/Talk.mp4", true), tv.loads.last().contentId)
        remote.buttonNext.performClick()
        idle()
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Camera/Beach.mp4", true), tv.loads.last().contentId)

        // Vol-, Vol-, Vol+ from 1.0: the panel reads the TV's volume after each press.
        listOf(remote.buttonMinus to "99", remote.buttonMinus to "98", remote.buttonPlus to "99").forEach { (button, shown) ->
            button.performClick()
            idle()
            assertEquals(shown, remote.tvVolume.text.toString())
            // The label shows hundredths: 1.0 becomes 0.99, then 0.98, then 0.99 again, a step of
            // 0.01 per press.
            assertEquals("volume 0.$shown", tv.commands.last())
        }
        remote.buttonMute.performClick()
        idle()
        assertEquals("mute true", tv.commands.last())
        assertEquals(View.VISIBLE, remote.viewVolume.visibility)
        // Muting keeps 99 shown and brings up the volume overlay, which hides again 3 000 ms
        // later.
        assertEquals("99", remote.tvVolume.text.toString())
        AppTestSupport.screenshot(activity, "video_remote")
        idle(3_000)
        assertEquals(View.GONE, remote.viewVolume.visibility)
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))

        MediaTestStore.up(remote.toolbar)
        MediaTestStore.up(list().binding!!.toolbar)
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }

    /** A premium account is not sent to the remove-ads screen after its first cast. */
    @Test
    fun premiumCastStaysOnTheRemote() {
        val activity = openList()
        // Premium is bought before the TV connects, so the first cast meets an account already
        // premium.
        AppTestSupport.buyPremium(activity)
        val tv = MediaTestStore.connectTv(activity)
        tapVideo(0)
        assertEquals(1, tv.loads.size)
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))
    }

    /**
     * DetailVideoFragment, shown through a test-side destination (the app has no route to it): the
     * local preview's play/pause, seek, next/previous wrapping; Start casting with no TV -> connect,
     * and once a TV is picked there -> the remote, and the TV plays the video. The preview polls its
     * position without pause, so the main looper runs task by task while it shows.
     */
    @Test
    fun videoDetailControlsThePreviewAndStartsCasting() {
        val activity = openList(mapOf("key_config_is_show_iap_after_cast" to "false"))
        // A freshly generated view id cannot clash with any destination already in the graph.
        val detailId = View.generateViewId()
        MediaTestStore.addDestination(activity, detailId, DetailVideoFragment::class.java).navigate(detailId, bundleOf("index" to 1))
        // Runs 200 main-looper tasks one at a time, a fixed bound instead of waiting for the queue
        // to drain.
        val step = { repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() } }
        step()
        val detail = AppTestSupport.currentFragment(activity) as DetailVideoFragment
        val binding = detail.binding!!
        val preview = shadowOf(binding.videoView)
        assertEquals("/sdcard/Download/Talk.mp4", preview.videoPath)
        binding.buttonPause.performClick()
        assertFalse(binding.videoView.isPlaying)
        // A duration on the shadow gives seeking a range: from 0, forward reaches 15 000, and back
        // returns to 0.
        preview.setDuration(60_000)
        binding.buttonSeekForward.performClick()
        assertEquals(15_000, binding.videoView.currentPosition)
        binding.buttonSeekBack.performClick()
        assertEquals(0, binding.videoView.currentPosition)
        // Next from Talk, the last video, wraps to Beach; previous returns to Talk, and step runs
        // posted work before the path and selection checks.
        binding.buttonNext.performClick()
        assertEquals("/sdcard/Camera/Beach.mp4", preview.videoPath)
        binding.buttonPrevious.performClick()
        step()
        assertEquals("/sdcard/Download/Talk.mp4", preview.videoPath)
        assertEquals(listOf(false, true), detail.adapter.currentList.map { it.isSelected })
        AppTestSupport.screenshot(activity, "video_detail")

        binding.buttonStartCasting.performClick()
        // With no TV, Start casting opens connect with the preview's index, 1.
        step()
        assertEquals(R.id.connectFragment, currentDestination(activity))
        assertEquals(1, AppTestSupport.currentFragment(activity)!!.requireArguments().getInt("index"))
        // Connecting a TV while on connect carries on to the remote, which loads Talk.
        val tv = MediaTestStore.connectTv(activity)
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Download/Talk.mp4", true), tv.loads.single().contentId)
    }

    /** The preview at the second video while the list is set to one video (another folder picked): it keeps playing. */
    @Test
    fun videoDetailOutlivesAShorterList() {
        val activity = openList()
        val detailId = View.generateViewId()
        val nav = MediaTestStore.addDestination(activity, detailId, DetailVideoFragment::class.java).apply { navigate(detailId, bundleOf("index" to 1)) }
        val step = { repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() } }
        step()
        val detail = AppTestSupport.currentFragment(activity) as DetailVideoFragment
        // runCatching holds any failure from shrinking the list, so the preview is left first and
        // the failure rethrown by getOrThrow.
        val shorter = runCatching { detail.videoViewModel.setVideos(detail.mediaItems.take(1)) }
        // Read while the preview still shows, before the pop.
        val path = shadowOf(detail.binding!!.videoView).videoPath
        nav.popBackStack() // the preview polls without pause: leave it before the looper idles
        step()
        shorter.getOrThrow()
        assertEquals("/sdcard/Download/Talk.mp4", path)
    }

    /**
     * With no TV, the tap leads through connect to the web-cast screen; once the TV page links to
     * the local server's web socket, the remote opens in web mode: the page gets the video and the
     * play/pause commands, and its play report turns the button to pause.
     */
    @Test
    fun webClientGetsTheVideoAndTheRemoteCommands() {
        val activity = openList(mapOf("key_config_is_show_iap_after_cast" to "false"))
        tapVideo(0)
        (AppTestSupport.currentFragment(activity) as ConnectFragment).binding!!.connectWebCastButton.performClick()
        idle()
        assertEquals(R.id.webCastInstructionFragment, currentDestination(activity))

        val http = HttpClient.newHttpClient()
        // The info response carries the web socket port after its first colon, and that part is
        // taken as the port.
        val port = http.send(HttpRequest.newBuilder(URI("http://127.0.0.1:5004/wsinfo")).build(), HttpResponse.BodyHandlers.ofString()).body().substringAfter(":")
        // The listener queues each text the app sends; next() reads them in order, waiting up to
        // 10 s and returning null on timeout.
        val received = LinkedBlockingQueue<String>()
        val page = http.newWebSocketBuilder().buildAsync(URI("ws://127.0.0.1:$port/"), object : WebSocket.Listener {
            override fun onText(socket: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
                received.add(data.toString())
                return super.onText(socket, data, last)
            }
        }).get(10, TimeUnit.SECONDS)
        fun next() = received.poll(10, TimeUnit.SECONDS)
        // Once the page sends this message, the remote opens in web mode; the wait ends when the
        // playback screen shows.
        page.sendText("command:0", true).get(10, TimeUnit.SECONDS)
        MediaTestStore.idleUntil { currentDestination(activity) == R.id.playbackVideoFragment }
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))
        // The first message to the page carries the video's URL, built the same way as for a TV.
        assertEquals("{\"command\":9,\"type\":1,\"url\":\"${MediaUrlBuilder.buildUrl("/sdcard/Camera/Beach.mp4", true)}\"}", next())

        val remote = remote()
        remote.buttonPause.performClick()
        idle()
        assertEquals("{\"command\":1,\"type\":1}", next())
        // The page reports back, and the wait ends once the remote sees itself playing, so the
        // next click sends a different command.
        page.sendText("command:1", true).get(10, TimeUnit.SECONDS)
        MediaTestStore.idleUntil { (AppTestSupport.currentFragment(activity) as PlaybackVideoFragment).isPlaying }
        remote.buttonPause.performClick()
        idle()
        assertEquals("{\"command\":2,\"type\":1}", next())
        // abort drops the socket at once, without a close handshake.
        page.abort()
    }
}
