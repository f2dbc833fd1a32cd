/*
 * Tests mirroring the screen to a TV browser through the app's own screens, under Robolectric with
 * native graphics. A premium user taps Cast screen, then Web. The consent result is fed back
 * carrying a ProjectionToken, and the WebScreenCastService that gets started is built by hand. A
 * raw socket on port 7899 then plays the browser: request reads the response head and leaves the
 * same stream open for the page body or the multipart JPEG frames, which the test pushes through
 * WebMirrorState's frame queue. Each test gets a new WebMirrorState, and tearDown destroys the
 * hand-built service before the shared teardown. Two more tests cover the Smart TV path and the
 * dialog a non-premium user sees.
 */
package com.veltelix.webmirror

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import app.dialog.VipOrAdsDialogFragment
import app.valtara.ui.WebMirrorState
import app.valtara.ui.ExitWaitingDialog
import app.valtara.ui.WaitingConnectFragment
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.veltelix.webmirror.service.WebScreenCastService
import localserver.idleUntil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.net.InetAddress
import java.net.Socket

/** Stands for the system's screen-capture consent: the projection token that the result hands over. */
class ProjectionToken : IMediaProjection.Stub() {
    /**
     * Only video capture is reported as possible; the other calls refuse or do nothing, which is
     * all a granted projection has to answer here.
     */
    override fun start(callback: IMediaProjectionCallback?) {}
    override fun stop() {}
    override fun canProjectAudio() = false
    override fun canProjectVideo() = true
    override fun canProjectSecureVideo() = false
    /**
     * Returns the requested flags unchanged, so the virtual display gets exactly what the capture
     * asked for.
     */
    override fun applyVirtualDisplayFlags(flags: Int) = flags
    override fun registerCallback(callback: IMediaProjectionCallback?) {}
    override fun unregisterCallback(callback: IMediaProjectionCallback?) {}
    override fun getLaunchCookie(): android.app.ActivityOptions.LaunchCookie? = null
    override fun getTaskId() = -1
    override fun setLaunchCookie(cookie: android.app.ActivityOptions.LaunchCookie?) {}
    override fun setTaskId(id: Int) {}
    /**
     * Reports the token as still valid, so the capture can go ahead with it.
     */
    override fun isValid() = true
    override fun notifyVirtualDisplayCreated(displayId: Int) {}
}

/** A TV browser's request to the mirroring server on this machine: the response head, then the rest as it comes. */
fun request(path: String): Pair<String, DataInputStream> {
    // This is the port the waiting screen shows. The 10-second read timeout makes a stalled server
    // fail the test instead of hanging it.
    val socket = Socket("localhost", 7899).apply { soTimeout = 10_000 }
    // A minimal request with no body; the empty line ends its head.
    socket.getOutputStream().write("GET $path HTTP/1.1\r\nHost: tv\r\n\r\n".toByteArray())
    val input = DataInputStream(socket.getInputStream())
    // The stream is handed back after its head, so the caller reads the body, or the frames of
    // /stream, from the same connection.
    return readHead(input) to input
}

/** The bytes up to and with the next blank line, as text. */
fun readHead(input: DataInputStream): String {
    val head = StringBuilder()
    // Reads one byte at a time, so nothing past the blank line is taken from the stream;
    // readUnsignedByte throws EOFException if the connection ends first.
    while (!head.endsWith("\r\n\r\n")) head.append(input.readUnsignedByte().toChar())
    return head.toString()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebMirrorTest {

    /**
     * Set only by the premium test, which builds the service by hand; it stays null in the others.
     */
    private var service: WebScreenCastService? = null

    @Before
    fun freshMirroringState() {
        // One process per app start on a phone: the singleton MainApplication keeps belongs to this start.
        WebMirrorState.instance = WebMirrorState(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Nothing else destroys a service built by hand, so it is destroyed here, before the
        // shared teardown.
        service?.onDestroy()
        AppTestSupport.tearDown()
    }

    /** Premium: Cast screen -> Web -> consent; a TV browser gets the page, then the screen as JPEG frames; back asks first. */
    @Test
    fun premiumUserMirrorsTheScreenToATvBrowser() {
        val activity = AppTestSupport.startHome()
        // Premium must be bought before the taps, otherwise Web shows the VIP-or-ads dialog (see
        // the last test).
        AppTestSupport.buyPremium(activity)
        val wifi = activity.getSystemService(WifiManager::class.java)
        // Gives the shadow Wi-Fi an address, which the waiting screen must show with port 7899.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setInetAddress(InetAddress.getByAddress(byteArrayOf(192.toByte(), 168.toByte(), 1, 5)))
        })
        activity.findViewById<View>(R.id.layoutCastScreen).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.selectTypeCastScreenFragment, AppTestSupport.currentDestination(activity))
        AppTestSupport.screenshot(activity, "select_type_cast_screen")
        activity.findViewById<View>(R.id.buttonWebBrowser).performClick()

        // Robolectric only records the intent the Web button started, so the test builds
        // WebValtaRaActivity from it.
        val opened = shadowOf(activity).nextStartedActivity
        val controller = Robolectric.buildActivity(WebValtaRaActivity::class.java, opened).setup()
        val mirror = controller.get()
        // During setup the activity asks for screen-capture consent for a result; its request
        // intent is needed to send that result back.
        val consentRequest = shadowOf(mirror).nextStartedActivityForResult.intent
        val consent = Intent().putExtras(Bundle().apply {
            // The token goes under the framework's media projection extra, where the returned
            // result carries the granted projection.
            putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", ProjectionToken())
        })
        shadowOf(mirror).receiveResult(consentRequest, Activity.RESULT_OK, consent)
        val serviceIntent = shadowOf(mirror).nextStartedService
        assertEquals(WebScreenCastService::class.java.name, serviceIntent.component!!.className)
        // Robolectric does not run started services, so the service is created from the recorded
        // intent and given one start command (flags 0, start id 1).
        service = Robolectric.buildService(WebScreenCastService::class.java, serviceIntent).create().startCommand(0, 1).get()
        // Gives the service's start-up work half a second on the main looper before the mirroring
        // state is checked.
        AppTestSupport.idle(500)

        assertTrue(WebMirrorState.getInstance().casting)
        assertEquals(View.GONE, mirror.binding!!.overlayContainer.visibility)
        val waiting = mirror.supportFragmentManager.findFragmentById(R.id.waitingConnectFragment) as WaitingConnectFragment
        // The Wi-Fi address set above, on the server's port.
        assertEquals("http://192.168.1.5:7899", waiting.binding!!.address.text.toString())
        AppTestSupport.screenshot(mirror, "web_mirror_waiting")

        val (pageHead, page) = request("/")
        assertTrue(pageHead.startsWith("HTTP/1.1 200"))
        // The page's img loads /stream, so a browser's second request is the frame stream read
        // below.
        assertTrue(String(page.readBytes()).contains("<img src=\"/stream\""))
        val (streamHead, stream) = request("/stream")
        // With multipart/x-mixed-replace, each part replaces the one before it; parts are split by
        // the boundary "frame", which appears as --frame.
        assertTrue(streamHead.contains("multipart/x-mixed-replace; boundary=frame"))
        // The capture's encoded screen (Robolectric's ImageReader can't hand the capture a picture).
        val screen = ByteArrayOutputStream().also {
            // A 60x40 red bitmap compressed as JPEG at quality 80; these exact bytes must come out
            // of the socket unchanged.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 80, it)
        }.toByteArray()
        // Waits until the /stream connection is listed as a client before queueing the frame.
        idleUntil { WebMirrorState.getDeviceInfo().clients.isNotEmpty() }
        WebMirrorState.getDeviceInfo().frameQueue.add(screen)
        val frameHead = readHead(stream)
        // The head is the failure message, so a wrong part header shows in the failure output.
        assertTrue(frameHead, frameHead.startsWith("--frame\r\nContent-Type: image/jpeg"))
        // The length comes from the part's Content-Length header: "Content-Length: 812" gives 812,
        // and readFully then takes exactly that many bytes.
        val jpeg = ByteArray(frameHead.substringAfter("Content-Length: ").substringBefore("\r\n").toInt())
        stream.readFully(jpeg)
        assertArrayEquals(screen, jpeg)

        mirror.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle()
        val exit = mirror.supportFragmentManager.findFragmentByTag("ExitWaitingDialogFragment") as ExitWaitingDialog
        // The back press alone does not finish the activity; the exit dialog asks first.
        assertFalse(mirror.isFinishing)
        exit.requireView().findViewById<View>(R.id.buttonExit).performClick()
        assertTrue(mirror.isFinishing)
    }

    /**
     * Reaches the cast type screen without premium; the one-second idle lets the tap's navigation
     * finish.
     */
    private fun openSelectTypeAsNewUser(activity: MainActivity) {
        activity.findViewById<View>(R.id.layoutCastScreen).performClick()
        AppTestSupport.idle(1_000)
        assertEquals(R.id.selectTypeCastScreenFragment, AppTestSupport.currentDestination(activity))
    }

    /** Smart TV: after the full_other interstitial the system's cast settings open; where none exist, a toast says so. */
    @Test
    fun smartTvOpensTheSystemCastSettings() {
        val activity = AppTestSupport.startHome()
        openSelectTypeAsNewUser(activity)
        activity.findViewById<View>(R.id.buttonSmartTV).performClick()
        AppTestSupport.idle(1_000)
        // Robolectric records the start without looking for a handler, so the first tap reaches
        // the cast settings action.
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(activity).nextStartedActivity.action)

        // From here on, starting an activity that nothing handles fails, so the second tap takes
        // the path where no cast settings exist.
        shadowOf(activity.application).checkActivities(true)
        activity.findViewById<View>(R.id.buttonSmartTV).performClick()
        AppTestSupport.idle(1_000)
        assertEquals(activity.getString(R.string.device_not_support_cast_screen_notification), ShadowToast.getTextOfLatestToast())
    }

    /** A new user: Web opens the VIP-or-ads dialog, not mirroring (the premium check stays in force). */
    @Test
    fun newUserGetsTheVipOrAdsDialog() {
        val activity = AppTestSupport.startHome()
        openSelectTypeAsNewUser(activity)
        activity.findViewById<View>(R.id.buttonWebBrowser).performClick()
        AppTestSupport.idle()
        // The dialog is looked up in the fragment manager that holds the current screen.
        val dialogs = AppTestSupport.currentFragment(activity)!!.parentFragmentManager
        val dialog = dialogs.findFragmentByTag("VipOrAdsDialogFragment") as VipOrAdsDialogFragment
        // No activity was started, so mirroring did not open.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The dialog has its own window, so its decor view is captured instead of the activity's.
        AppTestSupport.screenshot(dialog.dialog!!.window!!.decorView, "web_mirror_vip_or_ads")
    }
}
