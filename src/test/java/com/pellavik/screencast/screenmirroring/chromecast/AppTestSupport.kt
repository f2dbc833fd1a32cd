/*
 * Gives every test the same way to run the app: the main looper is advanced by hand with idle or
 * polled with waitFor, launchHome starts the launcher activity and idles past the splash, and
 * tearDown puts back each static the app start changed. Tests call tearDown after each case,
 * because singletons, remote config values and failing ad ids outlive a test.
 */
package com.pellavik.screencast.screenmirroring.chromecast

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.media.MediaRouter
import androidx.navigation.fragment.NavHostFragment
import ads.DatabaseProvider
import app.ads.AdManager
import app.ads3.AdConfigManager
import app.device.DeviceManager
import app.utils.FlashSaleState
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.startapp.sdk.adsbase.StartAppSDK
import com.android.billingclient.api.PlayStoreStandIn
import com.google.android.gms.cast.framework.CastDevices
import localserver.LocalServer
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Shared steps of the app's tests: idling the main looper, the shown screen, a picture of it. */
object AppTestSupport {

    fun idle(millis: Long = 0) {
        // idleFor moves the paused looper's clock forward and runs tasks falling due on the way,
        // so a task posted 3 s ahead runs within idle(3_000); idle then runs what is due now.
        if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until [done] holds (work on other threads), for at most 10 s; tells whether it did. */
    fun waitFor(done: () -> Boolean): Boolean {
        // A wall-clock limit, since the awaited work runs on real threads; the 10 ms sleep gives
        // them time between polls.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    /** Starts the app from its launcher activity and waits past the splash to home; the controller turns or pauses it. */
    fun launchHome(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(5_000) }

    /** Starts the app from its launcher activity and waits past the splash to home. */
    fun startHome(): MainActivity = launchHome().get()

    /** Records a purchase in the store stand-in and waits until the app has stored its premium flag (off the main thread). */
    fun buyPremium(context: Context, sku: String = "cast_tv_weekly") {
        PlayStoreStandIn.recordPurchase(sku)
        // check throws IllegalStateException with not premium if the flag is not stored within
        // waitFor's 10 s.
        check(waitFor { context.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false) }) { "not premium" }
    }

    /** The fragment the navigation host of [activity] shows now. */
    fun currentFragment(activity: FragmentActivity, hostId: Int = R.id.navHostFragment): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment
        // The primary navigation fragment of the host's child manager, or null when there is none.
        return host.childFragmentManager.primaryNavigationFragment
    }

    fun currentDestination(activity: FragmentActivity, hostId: Int = R.id.navHostFragment): Int? {
        val host = activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment
        // Null when the graph has no current destination yet.
        return host.navController.currentDestination?.id
    }

    /** Draws the activity's window into target/screens/<name>.png and returns the file. */
    fun screenshot(activity: Activity, name: String): File = screenshot(activity.window.decorView, name)

    /** Draws a view (a dialog's: dialog.window!!.decorView) into target/screens/<name>.png. */
    fun screenshot(view: android.view.View, name: String): File {
        // createBitmap rejects zero sizes, so a view not yet laid out gives a 1 by 1 picture.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Relative to the working directory of the test run.
        val file = File("target/screens/$name.png")
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Undoes what one test's app start leaves behind in the process (statics outlive a test). */
    fun tearDown() {
        // The app starts its local server (port 5004) while a TV is connected.
        if (LocalServer.running) LocalServer(RuntimeEnvironment.getApplication()).stopServers()
        CastDevices.clear()
        // Lets queued main-thread tasks run before the statics below are reset.
        idle()
        // MediaRouter's global router is cleared by reflection so the next start builds a fresh
        // one.
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        PlayStoreStandIn.reset()
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(emptyMap())
        MobileAds.failingAdUnitIds.clear()
        AppLovinSdk.failingAdUnitIds.clear()
        StartAppSDK.failLoads = false
        // Nulling the singletons makes the next test's start build them again from its own config.
        AdManager.instance = null
        AdConfigManager.instance = null
        DatabaseProvider.database = null
        MainActivity.showIapAfterCast = true
        ConnectFragment.isFirstLaunch = true
        ConnectFragment.isInstructionPending = true
        ConnectFragment.canShowEmptyDialog = true
        ConnectFragment.canShowSearching = true
        FlashSaleState.hasCastMedia = false
        FlashSaleState.hasCastAttempt = false
        FlashSaleState.hasShownDialog = false
        // DeviceManager's instance field is cleared by reflection, the same way as MediaRouter's.
        DeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Koin can be started only once at a time, so it is stopped for the next test's app start.
        stopKoin()
    }
}
