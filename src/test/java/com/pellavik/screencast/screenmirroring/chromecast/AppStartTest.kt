/*
 * Checks the app's first screens: a launch reaches home with no device connected and saves a
 * picture of it, and the flash-sale countdown keeps to one tick per second across a recreate.
 */
package com.pellavik.screencast.screenmirroring.chromecast

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes drawing produce real pixels, so the saved screenshot is not blank.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() = AppTestSupport.tearDown()

    /** The launcher activity goes from the splash through remote config and the splash ad to home. */
    @Test
    fun launcherOpensHomeScreen() {
        val activity = AppTestSupport.startHome()

        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))
        val connected = activity.findViewById<android.widget.TextView>(R.id.tvConnectedDevice)
        assertEquals(activity.getString(R.string.no_device_is_connected_text), connected.text.toString())
        assertTrue(AppTestSupport.screenshot(activity, "home").length() > 0)
    }

    /** The flash-sale countdown drops once a second, also after the activity is recreated (turned). */
    @Test
    fun countdownDropsOncePerSecondAfterRecreate() {
        val controller = AppTestSupport.launchHome()
        controller.recreate()
        AppTestSupport.idle()
        val countdown = controller.get().viewModel.countdown
        countdown.value = 100
        // Three seconds of looper time from 100 must leave 97; a second ticker left from before
        // the recreate would give 94.
        AppTestSupport.idle(3_000)
        assertEquals(97L, countdown.value)
    }
}
