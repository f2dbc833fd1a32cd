/*
 * Robolectric tests of the paid offer and the gates in front of it: the VIP menu, the cast-screen
 * and browser tiles, the watch-an-ad-or-pay dialog, a failing rewarded ad and the flash sale. Each
 * test starts home through AppTestSupport and drives taps. It then checks the destination, the
 * last analytics event read back from the log, and the premium flag the app keeps in shared
 * preferences. Purchases are recorded through PlayStoreStandIn, and tests wait on the flag rather
 * than reading it once. The fixed qualifiers give every screenshot the same size.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.removeads

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ads3.AdConfigManager
import app.dialog.VipOrAdsDialogFragment
import app.utils.FlashSaleState
import com.android.billingclient.api.PlayStoreStandIn
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.veltelix.browser.page.browser.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class RemoveAdsTest {

    @After
    fun tearDown() {
        AppTestSupport.tearDown()
    }

    /**
     * Takes the second space-separated word of each message logged under the FirebaseAnalytics tag
     * as the event name; tests compare only the last one.
     */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ")[1] }

    /**
     * Reads false until the app has written the flag, so an untouched install counts as unpaid.
     */
    private fun premium(context: Context) =
        context.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)

    /** Idles the main looper until [done] holds: the timer and the flag writer run on their own threads. */
    private fun waitFor(done: () -> Boolean) {
        // The result is asserted, so a condition that never holds fails the test here rather than
        // at a later, less telling check.
        assertTrue(AppTestSupport.waitFor(done))
    }

    private fun tapVip(activity: MainActivity) {
        // Fires the toolbar's VIP action as the menu would, then idles so the navigation it starts
        // has finished.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.buttonVip, 0)
        AppTestSupport.idle()
    }

    private fun tap(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    /** The dialog the home screen shows now (home shows dialogs through the navigation host). */
    private inline fun <reified T : Fragment> dialog(activity: MainActivity): T =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().single()

    private fun tapVipOrAds(activity: MainActivity, id: Int) {
        // dialog() flattens one level of child fragment managers and calls single(), so this also
        // fails unless exactly one VipOrAdsDialogFragment is showing.
        dialog<VipOrAdsDialogFragment>(activity).requireView().findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    /** Draws a dialog's own window, which the activity's picture leaves out, into target/screens. */
    private fun screenshot(dialog: DialogFragment, name: String) {
        AppTestSupport.screenshot(dialog.requireDialog().window!!.decorView, name)
    }

    /** Buys through the store stand-in and waits for the app to store the store's answer. */
    private fun buy(activity: MainActivity) {
        // Recording the lifetime product is enough for every gate in these tests; the wait returns
        // only once the premium flag reads true.
        PlayStoreStandIn.recordPurchase("cast_tv_lifetime")
        waitFor { premium(activity) }
    }

    /** The VIP menu sells the plans; the store leaves a plan tap unpaid; a recorded purchase unlocks. */
    @Test
    fun vipMenuSellsPlansAndRecordedPurchaseMakesPremium() {
        val activity = AppTestSupport.startHome()
        tapVip(activity)
        val fragment = AppTestSupport.currentFragment(activity) as RemoveAdsFragment
        val binding = fragment.binding!!
        // Opening the offer from the VIP menu logs this event; the cast gate logs a different one.
        assertEquals("osv_remove_ads", events().last())
        // The promo video plays a raw resource of the app package addressed by its numeric id. The
        // next line checks that the same id opens and holds at least one byte, since read()
        // returns -1 only at the end of a stream.
        assertEquals("android.resource://${activity.packageName}/2131886086", shadowOf(binding.videoView as VideoView).videoURIString)
        assertTrue(activity.resources.openRawResource(2131886086).use { it.read() } >= 0)
        assertEquals("$1.99/week", binding.priceText.text.toString())
        assertEquals("$4.99/month", binding.tvPriceMonthly.text.toString())
        assertEquals("$29.99", binding.tvPriceLifetime.text.toString())
        // The pager moves by itself; the wait holds until it reaches index 2, the third page,
        // before the screenshot is taken.
        waitFor { binding.viewPager.currentItem == 2 }
        AppTestSupport.screenshot(activity, "remove_ads")

        // A plan tap logs the weekly click but completes no payment: the flag stays false and the
        // offer screen stays current.
        binding.buttonPurchase.performClick()
        AppTestSupport.idle()
        assertEquals("click_purchase_weekly", events().last())
        assertFalse(premium(activity))
        assertEquals(R.id.removeAdsFragment, AppTestSupport.currentDestination(activity))

        // A recorded weekly purchase is enough on its own: the flag turns true, AdConfigManager
        // reports ads off, and the app moves to the success screen.
        PlayStoreStandIn.recordPurchase("cast_tv_weekly")
        AppTestSupport.idle()
        assertTrue(premium(activity))
        assertFalse(AdConfigManager.instance!!.isAdsEnabled())
        assertEquals(R.id.successfullyRemoveAdsFragment, AppTestSupport.currentDestination(activity))
        AppTestSupport.screenshot(activity, "remove_ads_success")
        tap(activity, R.id.buttonContinue)
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))
        // Once premium, the VIP action no longer navigates and shows the already-VIP toast
        // instead.
        tapVip(activity)
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))
        assertEquals(activity.getString(R.string.already_vip_notification), ShadowToast.getTextOfLatestToast())
    }

    /** Cast screen: the unpaid user gets the offer (back stays, links open, close leaves); the paying one passes. */
    @Test
    fun castScreenGateFollowsTheStore() {
        // Set before home starts, turning on the purchase requirement for the cast tile in this
        // run.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("is_require_iap_for_cast_screen" to "true"))
        val activity = AppTestSupport.startHome()
        tap(activity, R.id.layoutCastScreen)
        assertEquals(R.id.removeAdsFragment, AppTestSupport.currentDestination(activity))
        assertEquals("osv_remove_ads_after_require_iap", events().last())

        // Back is held on the offer screen; only the close button leaves it.
        activity.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle()
        assertEquals(R.id.removeAdsFragment, AppTestSupport.currentDestination(activity))
        // Each link is opened as a started activity carrying its page as the intent data.
        tap(activity, R.id.tvPolicy)
        assertEquals("https://publisher.example/privacy-policy.php", shadowOf(activity).nextStartedActivity.dataString)
        tap(activity, R.id.tvTerm)
        assertEquals("https://app-terms.example/term-and-condition.php", shadowOf(activity).nextStartedActivity.dataString)

        tap(activity, R.id.buttonClose)
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))
        // After a purchase the same tile passes straight to the cast type choice.
        buy(activity)
        tap(activity, R.id.layoutCastScreen)
        assertEquals(R.id.selectTypeCastScreenFragment, AppTestSupport.currentDestination(activity))
    }

    /** Web and YouTube: the dialog stops a user the store calls unpaid, even with the flag set by hand. */
    @Test
    fun browserGateFollowsTheStore() {
        // The flag is written true by hand before start. The wait then shows the app replacing it
        // with the store's answer, which holds no purchase.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).edit().putBoolean("PREF_IS_PREMIUM_ACCOUNT", true).commit()
        val activity = AppTestSupport.startHome()
        waitFor { !premium(activity) }
        tap(activity, R.id.layoutWeb)
        // Only checks that the dialog is there; while it blocks, no activity is started.
        dialog<VipOrAdsDialogFragment>(activity)
        assertNull(shadowOf(activity).nextStartedActivity)

        buy(activity)
        tap(activity, R.id.layoutWeb)
        // A paid user gets the browser activity directly, and the YouTube tile adds
        // EXTRA_IS_NAVIGATE_TO_YOUTUBE set to true.
        assertEquals(BrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap(activity, R.id.layoutYoutube)
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("EXTRA_IS_NAVIGATE_TO_YOUTUBE", false))
    }

    /** Join Premium leads to the offer and unlocks nothing; the rewarded ad opens the browser. */
    @Test
    fun vipOrAdsDialogSellsOrUnlocksAfterReward() {
        val activity = AppTestSupport.startHome()
        tap(activity, R.id.layoutWeb)
        // Join Premium navigates to the offer with its own event and starts nothing.
        tapVipOrAds(activity, R.id.buttonJoinPremium)
        assertEquals(R.id.removeAdsFragment, AppTestSupport.currentDestination(activity))
        assertEquals("remove_ads_fragment_after_vip_or_ads", events().last())
        assertNull(shadowOf(activity).nextStartedActivity)

        tap(activity, R.id.buttonClose)
        tap(activity, R.id.layoutWeb)
        screenshot(dialog<VipOrAdsDialogFragment>(activity), "vip_or_ads")
        tapVipOrAds(activity, R.id.buttonWatchAds)
        // A second of looper time lets the rewarded ad flow run to its end before the started
        // activity is checked.
        AppTestSupport.idle(1_000)
        assertEquals(BrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A failing rewarded ad tells the user and opens nothing. */
    @Test
    fun failedRewardedAdOpensNothing() {
        val activity = AppTestSupport.startHome()
        // Added before the tap so the rewarded ad the dialog requests fails; the error toast and
        // the absence of a started activity are then checked.
        MobileAds.failingAdUnitIds.add("*")
        tap(activity, R.id.layoutWeb)
        tapVipOrAds(activity, R.id.buttonWatchAds)
        AppTestSupport.idle(1_000)
        assertEquals(activity.getString(R.string.something_went_wrong_text), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** After a cast, home offers the 48 h flash sale once; its button opens the offer. */
    @Test
    fun flashSaleCountsDownAndOpensOffer() {
        // Set before home starts so home sees a past cast and shows the flash sale dialog.
        FlashSaleState.hasCastMedia = true
        val activity = AppTestSupport.startHome()
        val dialog = dialog<FlashSaleDialogFragment>(activity)
        // After about 3 s of a 48 h countdown the text reads 47:59:57. Matching only up to 47:59:5
        // lets a tick either way still pass, and the text itself is the failure message.
        AppTestSupport.idle(3_000)
        val countdown = dialog.requireView().findViewById<TextView>(R.id.tvCountdown).text.toString()
        assertTrue(countdown, countdown.contains("47:59:5"))
        screenshot(dialog, "flash_sale")
        dialog.requireView().findViewById<View>(R.id.buttonContinue).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.removeAdsFragment, AppTestSupport.currentDestination(activity))
    }
}
