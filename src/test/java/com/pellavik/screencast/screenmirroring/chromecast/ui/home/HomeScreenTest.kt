/*
 * Drives the home screen of MainActivity under Robolectric. Each test starts home through
 * AppTestSupport and taps tiles, toolbar menu items or Back. It then runs the main looper and
 * checks the destination, the dialog found by tag, the started intent or the toast. The private
 * helpers pair every click with an idle call, so each check sees the navigation or dialog the
 * click scheduled. Premium, storage access, remote config and flash-sale state change partway
 * through tests, so the order of steps inside each test matters.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.home

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.dialog.FeatureUnavailableDialog
import app.dialog.NoNetworkDialogFragment
import app.dialog.VipOrAdsDialogFragment
import app.ratedialog.RateAppDialogFragment
import app.utils.FlashSaleState
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.currentDestination
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.currentFragment
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.idle
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.FlashSaleDialogFragment
import com.veltelix.browser.page.browser.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Draws a shown dialog's own window into target/screens/<name>.png (dialogs are not in the activity's window). */
internal fun dialogScreenshot(dialog: DialogFragment, name: String) {
    // requireDialog throws unless the fragment holds a dialog, so call this only while the dialog
    // is shown and before it is dismissed.
    AppTestSupport.screenshot(dialog.requireDialog().window!!.decorView, name)
}

/**
 * NATIVE graphics mode makes Robolectric draw real pixels, which the screenshot calls here depend
 * on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {

    /**
     * JUnit runs this after every test, failed ones too, so what AppTestSupport.tearDown resets
     * cannot leak into the next test.
     */
    @After
    fun tearDown() {
        AppTestSupport.tearDown()
    }

    private fun startHome(): MainActivity {
        val activity = AppTestSupport.startHome()
        // Every test begins from a checked home destination, so later destination checks compare
        // against a known start.
        assertEquals(R.id.homeFragment, currentDestination(activity))
        return activity
    }

    private fun tap(activity: FragmentActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // A click only posts work; running the looper 5_000 ms on lets steps the click schedules
        // with a delay finish before the caller asserts.
        idle(5_000)
    }

    private fun menu(activity: FragmentActivity, id: Int) {
        // performIdentifierAction runs the toolbar's handler for that item as if it were picked,
        // without opening the overflow menu.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle(5_000)
    }

    /**
     * Looks in the nav host fragment's child manager, where shown destinations and their dialogs
     * live; returns null when no fragment has the tag.
     */
    private fun dialog(activity: FragmentActivity, tag: String) =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
            .findFragmentByTag(tag) as DialogFragment?

    private fun backToHome(activity: FragmentActivity) {
        // Back pops one destination; the check makes a broken round trip fail at this step rather
        // than at a later tap.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(5_000)
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }

    /** Photo, video and audio ask for storage first; once granted, each opens its list after the ad. */
    @Test
    fun mediaTilesAskStorageThenOpenTheirLists() {
        val activity = startHome()
        tap(activity, R.id.layoutPhoto)
        // Without storage access the tap stays on home and only raises the permission request,
        // read from the shadow's record of the last request.
        assertEquals(R.id.homeFragment, currentDestination(activity))
        assertTrue(READ_EXTERNAL_STORAGE in shadowOf(activity).lastRequestedPermission.requestedPermissions)

        // Granting at application level makes later permission checks pass without any prompt
        // result, so each tile in the loop is tapped afresh.
        shadowOf(activity.application).grantPermissions(READ_EXTERNAL_STORAGE)
        for ((tile, list) in listOf(R.id.layoutPhoto to R.id.photoFragment, R.id.layoutVideo to R.id.videoFragment,
            R.id.layoutAudio to R.id.audioFragment)) {
            tap(activity, tile)
            assertEquals(list, currentDestination(activity))
            if (tile == R.id.layoutPhoto) AppTestSupport.screenshot(activity, "home_photo_list")
            backToHome(activity)
        }
    }

    /** Storage granted in the prompt that a media tile raised: that tile's list opens after the ad. */
    @Test
    fun grantInPromptOpensTheTappedList() {
        val activity = startHome()
        tap(activity, R.id.layoutAudio)
        // The recorded request supplies the code and permissions that the activity expects back in
        // onRequestPermissionsResult.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(READ_EXTERNAL_STORAGE)
        // Delivering the result by hand stands in for the user allowing access; the grant above
        // comes first, so a recheck inside the callback also passes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle(5_000)
        assertEquals(R.id.audioFragment, currentDestination(activity))
    }

    /** Offline, a tile shows the no-network dialog and goes nowhere. */
    @Test
    fun offlineTileShowsNoNetworkDialog() {
        val activity = startHome()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Both the default-network flag and the active network info are cleared, so either check
        // the app makes reports no connection.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        tap(activity, R.id.layoutCastConnect)
        // If the dialog is missing, the lookup returns null and the cast to a non-null type
        // throws, failing the test here.
        dialogScreenshot(dialog(activity, "NoNetworkDialogFragment") as NoNetworkDialogFragment, "home_offline")
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }

    /** Not connected, the Cast button goes on to the device-selection screen, even when its ad fails. */
    @Test
    fun castButtonOpensDeviceSelection() {
        val activity = startHome()
        // Adding "*" here is how this test makes the Cast button's ad fail before the tap.
        MobileAds.failingAdUnitIds.add("*")
        tap(activity, R.id.layoutCastConnect)
        assertEquals(R.id.selectDeviceFragment, currentDestination(activity))
    }

    /** Web and YouTube open the browser for premium users and the VIP-or-ads dialog for others. */
    @Test
    fun webAndYoutubeNeedPremiumOrAds() {
        val activity = startHome()
        tap(activity, R.id.layoutWeb)
        dialogScreenshot(dialog(activity, "VipOrAdsDialogFragment") as VipOrAdsDialogFragment, "home_vip_or_ads")
        // No activity was started, so for a non-premium user the tap leads only to the dialog.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Dismissed and idled before premium is bought, so the dialog does not sit over the next
        // taps.
        dialog(activity, "VipOrAdsDialogFragment")!!.dismiss()
        idle()

        AppTestSupport.buyPremium(activity)
        tap(activity, R.id.layoutWeb)
        // nextStartedActivity removes the intent it returns, so the YouTube check reads its own
        // tap's intent, not the Web one.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, web.component!!.className)
        assertFalse(web.hasExtra("EXTRA_IS_NAVIGATE_TO_YOUTUBE"))
        tap(activity, R.id.layoutYoutube)
        val youtube = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, youtube.component!!.className)
        assertTrue(youtube.getBooleanExtra("EXTRA_IS_NAVIGATE_TO_YOUTUBE", false))
    }

    /** IPTV, smart remote and Drive are unavailable: the dialog closes, or goes on to the videos. */
    @Test
    fun unavailableFeaturesShowDialog() {
        val activity = startHome()
        // Both tiles use the same dialog tag; each pass closes it and checks it is gone, so the
        // next lookup cannot find the previous one.
        for (tile in listOf(R.id.layoutIPTV, R.id.layoutSmartRemote)) {
            tap(activity, tile)
            val unavailable = dialog(activity, "FeatureUnavailableDialogFragment") as FeatureUnavailableDialog
            if (tile == R.id.layoutIPTV) dialogScreenshot(unavailable, "home_feature_unavailable")
            unavailable.requireView().findViewById<View>(R.id.imageClose).performClick()
            idle()
            assertNull(dialog(activity, "FeatureUnavailableDialogFragment"))
        }
        // The positive button without storage access asks for it; with it, opens the video list.
        tap(activity, R.id.layoutDrive)
        dialog(activity, "FeatureUnavailableDialogFragment")!!.requireView().findViewById<View>(R.id.buttonOk).performClick()
        idle(5_000)
        assertTrue(READ_EXTERNAL_STORAGE in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        shadowOf(activity.application).grantPermissions(READ_EXTERNAL_STORAGE)
        // The Drive dialog is raised again so that its positive button runs with storage granted.
        tap(activity, R.id.layoutDrive)
        dialog(activity, "FeatureUnavailableDialogFragment")!!.requireView().findViewById<View>(R.id.buttonOk).performClick()
        idle(5_000)
        assertEquals(R.id.videoFragment, currentDestination(activity))
    }

    /** Turning the phone while the VIP-or-ads or the feature-unavailable dialog shows rebuilds both. */
    @Test
    fun homeDialogsSurviveRotation() {
        // The controller is needed for recreate; controller.get() is read again at each step
        // because recreate swaps in a new activity instance.
        val controller = AppTestSupport.launchHome()
        tap(controller.get(), R.id.layoutWeb)
        tap(controller.get(), R.id.layoutIPTV)
        // recreate destroys and rebuilds the activity as a configuration change does; the lookups
        // below check both dialogs came back under their tags.
        controller.recreate()
        idle()
        assertNotNull(dialog(controller.get(), "VipOrAdsDialogFragment"))
        assertNotNull(dialog(controller.get(), "FeatureUnavailableDialogFragment"))
    }

    /** Cast screen: through the ad, or to remove ads when config requires it, straight on for premium. */
    @Test
    fun castScreenTileFollowsPremiumAndConfig() {
        val activity = startHome()
        tap(activity, R.id.layoutCastScreen)
        assertEquals(R.id.selectTypeCastScreenFragment, currentDestination(activity))
        backToHome(activity)

        // The flag is set and activated before the next tap, so from here the same tile leads to
        // remove-ads instead.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("is_require_iap_for_cast_screen" to "true"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        tap(activity, R.id.layoutCastScreen)
        assertEquals(R.id.removeAdsFragment, currentDestination(activity))
        tap(activity, R.id.buttonClose)
        assertEquals(R.id.homeFragment, currentDestination(activity))

        // Premium is bought while the flag is still true, so this checks that premium skips the
        // remove-ads screen.
        AppTestSupport.buyPremium(activity)
        tap(activity, R.id.layoutCastScreen)
        assertEquals(R.id.selectTypeCastScreenFragment, currentDestination(activity))
    }

    /** Settings: share, rate, policy, the tutorial (four pages, then connect), and back home. */
    @Test
    fun settingsMenuOpensSettingsAndItsRows() {
        val activity = startHome()
        menu(activity, R.id.buttonSetting)
        assertEquals(R.id.settingFragment, currentDestination(activity))
        AppTestSupport.screenshot(activity, "settings")

        tap(activity, R.id.settingShare)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The rate dialog sits in the settings fragment's own child manager, not the nav host's,
        // so it is found through currentFragment and dismissed before the policy row is tapped.
        tap(activity, R.id.settingRate)
        (currentFragment(activity)!!.childFragmentManager.findFragmentByTag("RateAppDialogFragment") as RateAppDialogFragment).dismiss()
        idle()
        tap(activity, R.id.settingPolicy)
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://appmaker.example/privacy-policy.php", policy.dataString)
        assertEquals(R.id.settingFragment, currentDestination(activity))

        tap(activity, R.id.layoutTutorial)
        assertEquals(R.id.instructionFragment, currentDestination(activity))
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.itemCount)
        AppTestSupport.screenshot(activity, "instruction")
        tap(activity, R.id.buttonConnect)
        assertEquals(R.id.connectFragment, currentDestination(activity))
        // Back walks the stack in reverse order of opening: connect, then instruction, then
        // settings, then home.
        for (screen in listOf(R.id.instructionFragment, R.id.settingFragment, R.id.homeFragment)) {
            activity.onBackPressedDispatcher.onBackPressed()
            idle(5_000)
            assertEquals(screen, currentDestination(activity))
        }
    }

    /** VIP: remove ads for others, a toast for premium users. */
    @Test
    fun vipMenuOpensRemoveAdsUnlessPremium() {
        val activity = startHome()
        menu(activity, R.id.buttonVip)
        assertEquals(R.id.removeAdsFragment, currentDestination(activity))
        tap(activity, R.id.buttonClose)
        AppTestSupport.buyPremium(activity)
        menu(activity, R.id.buttonVip)
        assertEquals(R.id.homeFragment, currentDestination(activity))
        assertEquals(activity.getString(R.string.already_vip_notification), ShadowToast.getTextOfLatestToast())
    }

    /** Home shows its banner; Back on home closes the app. */
    @Test
    fun bannerShowsAndBackFinishesActivity() {
        val activity = startHome()
        // Shown and holding at least one child means the banner is on screen and something was
        // placed in it.
        assertTrue(activity.findViewById<FrameLayout>(R.id.banner).let { it.isShown && it.childCount > 0 })
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    /** After a cast, home offers the flash sale once, not again when home comes back. */
    @Test
    fun flashSaleShowsOnce() {
        // Set before launch, so home sees a cast already made when it first appears.
        FlashSaleState.hasCastMedia = true
        val activity = startHome()
        dialogScreenshot(dialog(activity, "FlashSaleDialogFragment") as FlashSaleDialogFragment, "home_flash_sale")
        dialog(activity, "FlashSaleDialogFragment")!!.dismiss()
        // Leaving for settings and coming back makes home appear again; no dialog under the tag
        // shows the sale is not offered twice.
        menu(activity, R.id.buttonSetting)
        backToHome(activity)
        assertNull(dialog(activity, "FlashSaleDialogFragment"))
    }

    /** The detail instruction (nothing in the app opens it yet): Got it goes to the connect screen. */
    @Test
    fun detailInstructionGotItOpensConnect() {
        val activity = startHome()
        // The controller of the current fragment navigates straight to the destination id.
        NavHostFragment.findNavController(currentFragment(activity)!!).navigate(R.id.detailInstructionFragment)
        idle()
        AppTestSupport.screenshot(activity, "detail_instruction")
        tap(activity, R.id.buttonGotIt)
        assertEquals(R.id.connectFragment, currentDestination(activity))
    }
}
