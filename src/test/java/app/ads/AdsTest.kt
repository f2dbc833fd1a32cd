/*
 * Robolectric tests that run the real app from its launcher and check the ad flows end to end:
 * splash and menu interstitials, the home banner, native ads on the browser's new tab page, the
 * rewarded ad behind the web tile, app-open observers and the fallback through configured
 * networks. Before starting home, each test shapes the ads through stored prefs, remote config
 * values or the failing unit ids, and tearDown clears all of these afterwards. Assertions reach
 * the interstitial manager of the current AdManager, which every app start builds again.
 */
package app.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.dialog.VipOrAdsDialogFragment
import app.ads2.MaxInterstitialProvider
import ads.callback.NativeAdProvider
import ads2.NativeAdLoader
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veltelix.ads.NativeAdView
import com.veltelix.browser.page.browser.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** The ad stack as the app runs it. Its interval reads the wall clock: a test moves the last show back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsTest {

    /**
     * Resets the ad singletons, failing unit ids and remote config, so none of them carries into
     * the next test.
     */
    @After
    fun tearDown() {
        AppTestSupport.tearDown()
    }

    /**
     * Each pair is a unit key and its comma-joined units; adsConfig(false, "full_other" to
     * unit("admob", "a")) gives
     * {"configs":{"enable":false,"interval":30},"units":{"full_other":[{"unit_id":"a","network":"admob","enable":true}]}}.
     */
    private fun adsConfig(enable: Boolean, vararg units: Pair<String, String>): String {
        val json = units.joinToString(",") { (key, list) -> "\"$key\":[$list]" }
        return """{"configs":{"enable":$enable,"interval":30},"units":{$json}}"""
    }

    /**
     * One enabled unit object; several joined with a comma form a waterfall list, as
     * waterfallFallsBackToNextNetwork builds.
     */
    private fun unit(network: String, id: String) = """{"unit_id":"$id","network":"$network","enable":true}"""

    /**
     * A getter, not a stored value: tearDown nulls AdManager.instance and each start makes a new
     * one, and !! throws if no start has made it yet.
     */
    private val interstitials get() = AdManager.instance!!.interstitialManager

    @Test
    fun splashInterstitialThenHome() {
        val activity = AppTestSupport.startHome()
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))
        // The splash interstitial showed during start, which set a last show time.
        assertTrue(interstitials.lastShownTime > 0)
        // Dismissal reloaded the key and ended the showing state.
        assertTrue(interstitials.loadedAds.containsKey("full_splash"))
        assertFalse(interstitials.isShowing)
        AppTestSupport.screenshot(activity, "ads_home")
        // Starting the app again shows the reloaded splash ad; its dismissal ends the showing state too.
        val again = AppTestSupport.startHome()
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(again))
        assertFalse(interstitials.isShowing)
    }

    @Test
    fun settingsMenuShowsInterstitialThenSettings() {
        val activity = AppTestSupport.startHome()
        val splashShow = interstitials.lastShownTime
        // Moves the last show 30 s into the past so the interval counts as elapsed and the
        // settings tap may show an ad.
        interstitials.lastShownTime -= 30_000
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.buttonSetting, 0)
        AppTestSupport.idle()
        assertEquals(R.id.settingFragment, AppTestSupport.currentDestination(activity))
        assertTrue(interstitials.lastShownTime > splashShow)
        // After showing, the full_other key holds a freshly loaded ad for next time.
        assertTrue(interstitials.loadedAds.containsKey("full_other"))
        AppTestSupport.screenshot(activity, "ads_settings")
    }

    @Test
    fun homeBannerContainerShowsBanner() {
        val activity = AppTestSupport.startHome()
        val banner = activity.findViewById<FrameLayout>(R.id.banner)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.getChildAt(0) is AdView)
        AppTestSupport.screenshot(activity, "ads_banner")
    }

    /**
     * Taps the web tile as a non-premium user, which opens the choice dialog; its picture is saved
     * before Watch Ads is tapped, and idle lets the rewarded flow run.
     */
    private fun watchAdsOnWebTile(activity: MainActivity) {
        activity.findViewById<View>(R.id.layoutWeb).performClick()
        AppTestSupport.idle()
        // The dialog is looked up by tag in the shown fragment's parent manager; the cast throws
        // if it was not opened.
        val dialog = AppTestSupport.currentFragment(activity)!!.parentFragmentManager
            .findFragmentByTag("VipOrAdsDialogFragment") as VipOrAdsDialogFragment
        AppTestSupport.screenshot(dialog.requireDialog().window!!.decorView, "ads_vip_or_ads")
        dialog.requireDialog().findViewById<View>(R.id.buttonWatchAds).performClick()
        AppTestSupport.idle()
    }

    /** From home, the web tile's rewarded ad opens the browser, whose new tab page holds the native ad view. */
    private fun openNewTabPage(): BrowserActivity {
        val activity = AppTestSupport.startHome()
        watchAdsOnWebTile(activity)
        // Robolectric does not launch started activities itself, so the browser is built from the
        // intent home started.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        AppTestSupport.idle()
        return browser
    }

    @Test
    fun newTabPageShowsNativeAd() {
        val browser = openNewTabPage()
        val native = browser.findViewById<NativeAdView>(R.id.nativeView)
        assertEquals(View.VISIBLE, native.visibility)
        assertEquals("Ad", native.primaryText.text.toString())
        AppTestSupport.screenshot(browser, "ads_native_new_tab")
    }

    /** An ad with a star rating (the stand-in's ads have none) shows its stars in the new tab page's ad view. */
    @Test
    fun nativeAdShowsStarRating() {
        val native = openNewTabPage().findViewById<NativeAdView>(R.id.nativeView)
        // A native ad whose only override is a 4.0 star rating, bound by both renderers in turn.
        val rated = object : com.google.android.gms.ads.nativead.NativeAd() { override fun getStarRating() = 4.0 }
        // The backfill provider takes the ad through its nativeAd property and renders it into the
        // page's ad view.
        NativeAdProvider("backfill").apply { nativeAd = rated }.render(native)
        assertEquals(4f, native.ratingBar.rating)
        // Clears the stars so the next check proves the second render set them.
        native.ratingBar.rating = 0f
        val admob = NativeAdLoader("admob")
        // The loader's nativeAd field is set by reflection, since no load step fills it here.
        NativeAdLoader::class.java.getDeclaredField("nativeAd").apply { isAccessible = true }.set(admob, rated)
        admob.render(native)
        assertEquals(View.VISIBLE, native.ratingBar.visibility)
        assertEquals(4f, native.ratingBar.rating)
    }

    @Test
    fun webTileRewardedAdUnlocksBrowser() {
        val activity = AppTestSupport.startHome()
        watchAdsOnWebTile(activity)
        // Only the started intent is checked; no browser is built.
        assertEquals(BrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A loaded rewarded ad is shown once: a second show before it ends reports an error. */
    @Test
    fun rewardedAdShowsOncePerLoad() {
        val activity = AppTestSupport.startHome()
        watchAdsOnWebTile(activity)
        val events = mutableListOf<String>()
        fun listener(name: String) = object : RewardedManager.RewardedAdListener() {
            override fun onAdReady(loadedAd: EarnedReward) { events += "$name ready" }
            override fun onAdError(message: String) { events += "$name error" }
        }
        // showRewardAd returns the manager, so the second request is made before the first ad has
        // been shown.
        AdManager.getInstance(activity).showRewardAd(activity, listener("first")).showRewardAd(activity, listener("second"))
        AppTestSupport.idle()
        // Order matters: the second request errors while the first ad is still held, and the first
        // ad's ready comes only later.
        assertEquals(listOf("second error", "first ready"), events)
    }

    @Test
    fun rewardedAdFailureToastsAndKeepsBrowserLocked() {
        // Every ad unit fails to load, so no rewarded ad can be shown.
        MobileAds.failingAdUnitIds.add("*")
        val activity = AppTestSupport.startHome()
        watchAdsOnWebTile(activity)
        assertEquals(activity.getString(R.string.something_went_wrong_text), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun homeRegistersAppOpenObservers() {
        // The process lifecycle is a LifecycleRegistry, so its observer count can be read before
        // and after home starts.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = lifecycle.observerCount
        val controller = AppTestSupport.launchHome()
        assertEquals(before + 2, lifecycle.observerCount)
        // Leaving home registers them again through AdManager.registerAppOpen: still the same two.
        controller.pause().stop().destroy()
        AppTestSupport.idle()
        // Registering again on leave must replace the two, not add two more; four would mean
        // duplicates.
        assertEquals(before + 2, lifecycle.observerCount)
    }

    /** Within the interval a load is cached but not shown; 30 s later the cached ad is shown and reloaded. */
    @Test
    fun interstitialIntervalAndCache() {
        val activity = AppTestSupport.startHome()
        val manager = AdManager.getInstance(activity)
        val splashShow = interstitials.lastShownTime
        var done = 0
        // Right after the splash show this call still runs its callback once, while the last show
        // time stays the splash's.
        manager.showInterstitial(activity, "full_other") { done++ }
        AppTestSupport.idle()
        assertEquals(1, done)
        assertEquals(splashShow, interstitials.lastShownTime)
        val cached = interstitials.loadedAds["full_other"]!!

        // Puts the last show 30 s back, past the interval.
        interstitials.lastShownTime -= 30_000
        manager.showInterstitial(activity, "full_other") { done++ }
        // The show is posted to the main looper, so the callback has not run yet right after the
        // call.
        assertEquals(1, done)
        // Running just that one task shows the ad and calls back, leaving the showing state on
        // until the remaining tasks dismiss it.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(2, done)
        assertTrue(interstitials.isShowing)
        AppTestSupport.idle()
        assertFalse(interstitials.isShowing)
        assertTrue(interstitials.lastShownTime > splashShow)
        // A new object under the key: the shown ad was replaced by a fresh load.
        assertNotEquals(cached, interstitials.loadedAds["full_other"])
    }

    /** A configuration in prefs replaces the asset's; with ads disabled callbacks run at once and the banner hides. */
    @Test
    fun adsDisabledInStoredConfig() {
        // commit writes synchronously, so the config is stored before the app starts and reads it:
        // ads off, with one interstitial and one banner unit.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppAdsConfig", 0).edit().putString("ad_manager",
            adsConfig(false, "full_other" to unit("admob", "a"), "banner_home" to unit("admob", "b"))).commit()
        val activity = AppTestSupport.startHome()
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))
        // Zero means even the splash interstitial was skipped.
        assertEquals(0L, interstitials.lastShownTime)
        var done = false
        AdManager.getInstance(activity).showInterstitial(activity, "full_other") { done = true }
        assertTrue(done)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.banner).visibility)
    }

    /** In a served configuration a failing network's unit gives way to the next unit's network. */
    @Test
    fun waterfallFallsBackToNextNetwork() {
        // Remote config serves two-unit waterfalls for the splash interstitial and the home
        // banner, each an admob unit named bad that fails, followed by a max unit.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("ad_manager" to adsConfig(true,
            "full_splash" to unit("admob", "bad") + "," + unit("max", "max-full"),
            "banner_home" to unit("admob", "bad") + "," + unit("max", "max-banner"))))
        MobileAds.failingAdUnitIds.add("bad")
        val activity = AppTestSupport.startHome()
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))
        assertTrue(interstitials.lastShownTime > 0)
        // The splash still showed, and the cached splash ad now comes from the max provider.
        assertTrue(interstitials.loadedAds["full_splash"] is MaxInterstitialProvider)
        // The failed AdMob banner view stays first in the container.
        assertTrue(activity.findViewById<FrameLayout>(R.id.banner).getChildAt(1) is MaxAdView)
    }

    /** When every unit fails the callbacks still run and the banner container hides. */
    @Test
    fun allUnitsFailing() {
        MobileAds.failingAdUnitIds.add("*")
        val activity = AppTestSupport.startHome()
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))
        assertEquals(0L, interstitials.lastShownTime)
        assertFalse(interstitials.loadedAds.containsKey("full_splash"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.banner).visibility)
        // Navigation from home still works with every ad unit failing.
        activity.findViewById<View>(R.id.layoutCastConnect).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.selectDeviceFragment, AppTestSupport.currentDestination(activity))
    }
}
