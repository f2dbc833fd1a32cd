/*
 * Tests the connect screen reached from home: its guide, the Wi-Fi search, the device list,
 * connecting and disconnecting through the media router, the empty result with its upsell dialog,
 * and the result it hands back. TVs come and go through CastDevices, and idle(ms) moves time
 * forward, so the waits in each test are set against the screen's search and connect delays.
 * startHome sets remote config values, location permission and a Wi-Fi name before home starts.
 * ConnectFragment's flags are static, so tests set them before acting.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.connect

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView
import app.connect.ConnectFragmentArgs
import app.vellazo.ConnectInstructionFragment
import app.device.DeviceManager
import app.dialog.DisconnectDialog
import app.dialog.EmptyDeviceDialogFragment
import app.ui.navigateSafely
import com.google.android.gms.cast.framework.CastDevices
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.currentDestination
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.currentFragment
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.idle
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.home.dialogScreenshot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectScreenTest {

    @After
    fun tearDown() {
        AppTestSupport.tearDown()
    }

    /**
     * Config pairs become the test values before home starts, and the map is empty when none are
     * given. Fine location is granted and Wi-Fi reports HomeWifi, which the searching view shows.
     */
    private fun startHome(vararg config: Pair<String, String>): MainActivity {
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf(*config))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeWifi") }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        return AppTestSupport.startHome()
    }

    private fun tap(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached, so a view
     * inside a hidden parent layout counts as not shown.
     */
    private fun visible(activity: MainActivity, id: Int) = activity.findViewById<View>(id).isShown

    private fun devices(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recyclerViewListDevice)

    /**
     * Reads only the rows the list currently has as children, in screen order.
     */
    private fun deviceNames(activity: MainActivity) = devices(activity).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDeviceName).text.toString() }
    }

    private fun homeDevice(activity: MainActivity) = activity.findViewById<TextView>(R.id.tvConnectedDevice).text.toString()

    /** A new user opens the connect screen, reads the guide, sees both TVs, connects to one and disconnects. */
    @Test
    fun connectToTvFromHomeAndDisconnect() {
        val activity = startHome()
        val living = CastDevices.publish(activity, "Living Room TV")
        val bedroom = CastDevices.publish(activity, "Bedroom TV")
        idle()
        tap(activity, R.id.layoutCastConnect)
        idle(5_000)
        assertEquals(R.id.selectDeviceFragment, currentDestination(activity))
        // Five seconds after the tap, the device screen is current and its guide is still showing.
        assertTrue(visible(activity, R.id.connectInstructionFragment))
        AppTestSupport.screenshot(activity, "connect_guide")

        // Ready hides the guide and starts the search, which shows the searching layout and the
        // Wi-Fi name.
        tap(activity, R.id.buttonReady)
        assertFalse(visible(activity, R.id.connectInstructionFragment))
        assertTrue(visible(activity, R.id.layoutSearching))
        // trim('"') accepts the name with or without surrounding quotes.
        assertEquals("HomeWifi", activity.findViewById<TextView>(R.id.tvCurrentWifi).text.toString().trim('"'))
        AppTestSupport.screenshot(activity, "connect_searching")
        // Three more seconds end the search, with both TVs listed in the order they were
        // published.
        idle(3_000)
        assertFalse(visible(activity, R.id.layoutSearching))
        assertEquals(listOf("Living Room TV", "Bedroom TV"), deviceNames(activity))
        assertEquals(activity.getString(R.string.available_device_text, 2), activity.findViewById<TextView>(R.id.tvAvailableDevice).text.toString())
        AppTestSupport.screenshot(activity, "connect_devices")

        // Row 0 is Living Room TV; the connect delay lets its session open.
        devices(activity).getChildAt(0).performClick()
        idle(CastDevices.CONNECT_DELAY_MS)
        assertNotNull(living.session)
        assertEquals("Living Room TV", activity.viewModel.selectedRoute.value?.name)
        // The view model holds the same route name and session as the device, and the screen
        // returns home showing the TV.
        assertEquals(living.session, activity.viewModel.castSession.value)
        assertEquals(R.id.homeFragment, currentDestination(activity))
        assertEquals("Living Room TV", homeDevice(activity))
        AppTestSupport.screenshot(activity, "home_connected")
        CastDevices.withdraw(bedroom) // the other TV leaves the network
        idle()
        assertEquals("Living Room TV", homeDevice(activity))

        // The disconnect dialog is added to the fragment manager that holds the home fragment.
        val dialogs = currentFragment(activity)!!.parentFragmentManager
        // While connected, the home connect button opens the disconnect dialog instead of the
        // connect screen; cancel keeps the TV.
        tap(activity, R.id.layoutCastConnect)
        (dialogs.findFragmentByTag("DialogDisconnectFragment") as DisconnectDialog).requireView().findViewById<View>(R.id.cancelButton).performClick()
        idle()
        assertEquals("Living Room TV", homeDevice(activity))
        tap(activity, R.id.layoutCastConnect)
        val disconnect = dialogs.findFragmentByTag("DialogDisconnectFragment") as DisconnectDialog
        assertEquals(activity.getString(R.string.disconnect_with_device_text, "Living Room TV"),
            disconnect.requireView().findViewById<TextView>(R.id.deviceNameText).text.toString())
        dialogScreenshot(disconnect, "disconnect_dialog")
        // Disconnect selects the default route again, ends the device session, clears the view
        // model route and resets the home label.
        disconnect.requireView().findViewById<View>(R.id.disconnectButton).performClick()
        idle(CastDevices.CONNECT_DELAY_MS)
        assertTrue(MediaRouter.getInstance(activity).selectedRoute.isDefault)
        assertNull(living.session)
        assertNull(activity.viewModel.selectedRoute.value)
        assertEquals(activity.getString(R.string.no_device_is_connected_text), homeDevice(activity))
    }

    /** A TV selected before the app opened (say from the system's output switcher) shows as connected on home. */
    @Test
    fun tvSelectedBeforeStartShowsOnHome() {
        val app = RuntimeEnvironment.getApplication()
        CastDevices.publish(app, "Living Room TV")
        idle()
        // The route is selected and connected before any activity exists; home must read it on
        // start.
        MediaRouter.getInstance(app).routes.first { it.name == "Living Room TV" }.select()
        idle(CastDevices.CONNECT_DELAY_MS)
        assertEquals("Living Room TV", homeDevice(startHome()))
    }

    /** With no TV, the empty view shows after 5 s, the upsell dialog once, and both refreshes search again. */
    @Test
    fun emptySearchShowsEmptyViewAndDialogOnce() {
        // With isFirstLaunch false, the test goes straight to the search with no guide tap.
        ConnectFragment.isFirstLaunch = false
        // Enables the upsell dialog after a search that finds nothing.
        val activity = startHome("key_config_is_show_iap_after_searching" to "true")
        tap(activity, R.id.layoutCastConnect)
        idle(4_000)
        // The screen is still searching after 4 s and has finished at 5 s, with the empty state
        // showing.
        assertTrue(visible(activity, R.id.layoutSearching))
        idle(1_000)
        assertFalse(visible(activity, R.id.layoutSearching))
        assertTrue(visible(activity, R.id.imEmptyState))
        val connect = currentFragment(activity)!!
        // The upsell dialog is a child of the connect fragment, under the tag shown here.
        assertNotNull(connect.childFragmentManager.findFragmentByTag("ListDeviceEmptyDialogFragment") as EmptyDeviceDialogFragment?)
        AppTestSupport.screenshot(activity, "connect_empty")
        dialogScreenshot(connect.childFragmentManager.findFragmentByTag("ListDeviceEmptyDialogFragment") as EmptyDeviceDialogFragment, "connect_empty_dialog")
        (connect.childFragmentManager.findFragmentByTag("ListDeviceEmptyDialogFragment") as EmptyDeviceDialogFragment)
            .requireView().findViewById<View>(R.id.buttonOk).performClick()
        idle()

        CastDevices.publish(activity, "Kitchen TV")
        idle()
        // Refresh from the empty state searches again and finds the newly published TV within 3 s.
        tap(activity, R.id.buttonRefreshEmpty)
        assertTrue(visible(activity, R.id.layoutSearching))
        idle(3_000)
        assertEquals(listOf("Kitchen TV"), deviceNames(activity))

        CastDevices.clear()
        idle()
        // The toolbar's refresh item runs through the menu and searches again with no TVs left.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.buttonRefresh, 0)
        idle(5_000)
        assertTrue(visible(activity, R.id.imEmptyState))
        // The empty view is back, but the dialog does not appear a second time in this run.
        assertNull(connect.childFragmentManager.findFragmentByTag("ListDeviceEmptyDialogFragment"))

        // In a new run of the app the dialog would show again, but never to a premium user.
        ConnectFragment.canShowEmptyDialog = true
        // After buying premium, a fresh empty search must not add the dialog.
        AppTestSupport.buyPremium(activity)
        tap(activity, R.id.buttonRefreshEmpty)
        idle(5_000)
        assertNull(connect.childFragmentManager.findFragmentByTag("ListDeviceEmptyDialogFragment"))
    }

    /** Sent to the background while a search finds nothing, the screen shows the upsell dialog on return. */
    @Test
    fun emptySearchDialogWaitsForReturnFromBackground() {
        ConnectFragment.isFirstLaunch = false
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("key_config_is_show_iap_after_searching" to "true"))
        val controller = AppTestSupport.launchHome()
        tap(controller.get(), R.id.layoutCastConnect)
        // Pausing, stopping and saving state puts the screen in the background while the search
        // runs. Once state is saved, a fragment commit would throw, so the dialog cannot be shown
        // then.
        controller.pause().stop().saveInstanceState(Bundle())
        idle(5_000)
        // Back in the foreground, the pending dialog must appear.
        controller.start().resume()
        idle(5_000)
        assertNotNull(currentFragment(controller.get())!!.childFragmentManager.findFragmentByTag("ListDeviceEmptyDialogFragment"))
    }

    /** Back from the web-cast guide, the connect screen holds one instruction page, not two. */
    @Test
    fun returnKeepsOneInstructionPage() {
        val activity = startHome()
        tap(activity, R.id.layoutCastConnect)
        idle(5_000)
        // Opens the web-cast guide from the device screen; back then returns to the device screen.
        tap(activity, R.id.buttonConnectWebCast)
        idle(5_000)
        activity.onBackPressedDispatcher.onBackPressed()
        idle(5_000)
        assertEquals(R.id.selectDeviceFragment, currentDestination(activity))
        // Counts instruction pages among the connect screen's child fragments; returning must not
        // add a second one.
        assertEquals(1, currentFragment(activity)!!.childFragmentManager.fragments.count { it is ConnectInstructionFragment })
    }

    /** When configured, the first tap offers remove ads and still connects; the next tap only connects. */
    @Test
    fun tapOffersUpsellOnceThenConnects() {
        ConnectFragment.isFirstLaunch = false
        val activity = startHome("key_config_is_show_iap_after_connect" to "true")
        CastDevices.publish(activity, "Living Room TV")
        CastDevices.publish(activity, "Bedroom TV")
        idle()
        tap(activity, R.id.layoutCastConnect)
        idle(5_000)
        devices(activity).getChildAt(0).performClick()
        idle(CastDevices.CONNECT_DELAY_MS)
        // The first connect lands on remove ads while the route is already selected.
        assertEquals(R.id.removeAdsFragment, currentDestination(activity))
        assertEquals("Living Room TV", activity.viewModel.selectedRoute.value?.name)

        tap(activity, R.id.buttonClose)
        // Closing the offer comes back to the device screen within 3.5 s.
        idle(3_500)
        assertEquals(R.id.selectDeviceFragment, currentDestination(activity))
        // The second row now connects straight to home with no offer.
        devices(activity).getChildAt(1).performClick()
        idle(CastDevices.CONNECT_DELAY_MS)
        assertEquals(R.id.homeFragment, currentDestination(activity))
        assertEquals("Bedroom TV", homeDevice(activity))
    }

    /** Opened for an item (index given), a connection sets the position result instead of only popping. */
    @Test
    fun indexGivenReturnsPositionResult() {
        ConnectFragment.isFirstLaunch = false
        val activity = startHome("key_config_is_show_iap_after_connect" to "true")
        CastDevices.publish(activity, "Living Room TV")
        idle()
        var position = -1
        val home = currentFragment(activity)!!
        // Listens on the manager holding home, with home as lifecycle owner, for the position the
        // connect screen sends back.
        home.parentFragmentManager.setFragmentResultListener("REQUEST_KEY_FRAGMENT_RESULT", home) { _, result ->
            position = result.getInt("position")
        }
        // ConnectFragmentArgs(2) passes item index 2, which must come back as the result's
        // position.
        home.navigateSafely(R.id.connectFragment, ConnectFragmentArgs(2).toBundle())
        idle(3_500)
        devices(activity).getChildAt(0).performClick()
        idle(CastDevices.CONNECT_DELAY_MS)
        assertEquals(2, position)
        // Even with the upsell after connect turned on, this path ends on home.
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }

    /** Back shows the back interstitial and leaves the connect screen. */
    @Test
    fun backLeavesAfterAd() {
        ConnectFragment.isFirstLaunch = false
        val activity = startHome()
        tap(activity, R.id.layoutCastConnect)
        idle(5_000)
        // Back leaves the device screen, and within 5 s home is current again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(5_000)
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }
}
