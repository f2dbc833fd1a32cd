/*
 * Opens screens and dialogs directly inside the running home activity and checks what they show,
 * log, store and start. Each test starts home through AppTestSupport. It then either navigates to
 * a fragment by adding a fresh destination to the live navigation graph, or shows a dialog on the
 * activity's fragment manager. The helpers idle after every action, so posted work and fragment
 * transactions finish before the next assert. AppTestSupport.tearDown runs after every test.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.connect.ConnectProblemDialog
import app.dialog.ExitConfirmDialog
import app.ratedialog.RateAppDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.exit.ThankYouFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import kotlin.reflect.KClass

/** Screens and dialogs that nothing in the app opens, shown in the app's activity by the test. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class UnopenedScreensTest {

    @After
    fun tearDown() {
        AppTestSupport.tearDown()
    }

    /** Opens [screen] from home through a destination the test adds to the running graph. */
    private fun open(activity: MainActivity, screen: KClass<out Fragment>) {
        // The controller comes from the nav host found by id, so the destination is added to the
        // graph the app is actually running.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // Because the destination is built on the provider's own FragmentNavigator, navigating to
        // it places the fragment in that same nav host.
        val destination = FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
        // View.generateViewId never returns an id that clashes with build-time R.id values, so the
        // new destination cannot replace one of the graph's own.
        destination.id = View.generateViewId()
        destination.className = screen.java.name
        // navigate(id) only finds destinations that are in the graph, so the destination must be
        // added first.
        nav.graph.addDestination(destination)
        nav.navigate(destination.id)
        AppTestSupport.idle()
    }

    /**
     * Shows the dialog with a null tag and returns the same instance, so callers keep the
     * reference for tap, screenshot or isAdded checks instead of looking it up.
     */
    private fun <T : DialogFragment> show(activity: MainActivity, dialog: T): T {
        dialog.show(activity.supportFragmentManager, null)
        AppTestSupport.idle()
        return dialog
    }

    private fun tap(dialog: DialogFragment, id: Int) {
        // Searches the dialog's own window, since a dialog's views are not part of the activity's
        // view hierarchy.
        dialog.requireDialog().findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    private fun screenshot(dialog: DialogFragment, name: String) {
        AppTestSupport.screenshot(dialog.requireDialog().window!!.decorView, name)
    }

    /**
     * Keeps the second space-separated word of every log message under the FirebaseAnalytics tag,
     * in logging order; the gain-energy test compares these words with event names.
     */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ")[1] }

    /** The thank-you screen counts down from 4, ignores back, and closes the app at 0. */
    @Test
    fun thankYouCountsDownAndClosesTheApp() {
        val activity = AppTestSupport.startHome()
        open(activity, ThankYouFragment::class)
        val text = activity.findViewById<TextView>(R.id.tvExit)
        assertEquals(activity.getString(R.string.app_will_exit_in_seconds_text, "4"), text.text.toString())
        AppTestSupport.screenshot(activity, "thank_you")
        // Back is pressed before any time passes; the asserts after it show that the screen
        // neither closed nor restarted its count.
        activity.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle(1_000)
        // One second of idle time takes the label from 4 to 3 while the activity is still running.
        assertEquals(activity.getString(R.string.app_will_exit_in_seconds_text, "3"), text.text.toString())
        assertFalse(activity.isFinishing)
        // Three more seconds bring the count to 0, four seconds in all, and only then is the
        // activity finishing.
        AppTestSupport.idle(3_000)
        assertTrue(activity.isFinishing)
    }

    /** Gain energy: its buttons log and start the lifetime purchase, close goes back; premium leaves it. */
    @Test
    fun gainEnergyButtonsAndPremiumLeaves() {
        val activity = AppTestSupport.startHome()
        open(activity, GainEnergyFragment::class)
        AppTestSupport.screenshot(activity, "gain_energy")
        activity.findViewById<View>(R.id.buttonWatchAds).performClick()
        activity.findViewById<View>(R.id.buttonJoinPremium).performClick()
        AppTestSupport.idle()
        // takeLast(3) ignores anything logged before; the three left must be the screen's own open
        // event followed by the two taps, in tap order.
        assertEquals(listOf("osv_gain_energy", "osv_gain_energy_charge_watch_ad", "osv_gain_energy_charge_join_premium"), events().takeLast(3))
        // The premium flag stays false: the join-premium tap starts the purchase but does not
        // grant premium by itself.
        assertFalse(activity.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false))
        activity.findViewById<View>(R.id.buttonClose).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))

        AppTestSupport.buyPremium(activity, "cast_tv_lifetime")
        open(activity, GainEnergyFragment::class)
        // Home is still current after navigating to the screen, which means the screen left on its
        // own straight away.
        assertEquals(R.id.homeFragment, AppTestSupport.currentDestination(activity))
    }

    /** Exit: cancel closes the dialog; confirm closes the app, or runs its action when the config asks. */
    @Test
    fun exitConfirmCancelsConfirmsOrRunsAction() {
        val activity = AppTestSupport.startHome()
        var confirmed = false
        val first = show(activity, ExitConfirmDialog(activity) { confirmed = true })
        screenshot(first, "exit_confirm")
        tap(first, R.id.textCancel)
        assertFalse(first.isAdded)

        // The test values are set and then activated before the next dialog is shown, so that
        // dialog reads the new flag.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("key_config_is_show_exit_fragment" to "true"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        tap(show(activity, ExitConfirmDialog(activity) { confirmed = true }), R.id.textConfirm)
        assertTrue(confirmed)
        // With the flag true, confirm runs the action instead of finishing the activity.
        assertFalse(activity.isFinishing)

        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("key_config_is_show_exit_fragment" to "false"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // With the flag false and a null action, confirm finishes the activity itself.
        tap(show(activity, ExitConfirmDialog(activity, null)), R.id.textConfirm)
        assertTrue(activity.isFinishing)
    }

    /** Rating: five faces open the store and remember it; fewer send feedback; no thanks closes. */
    @Test
    fun rateAppRatesOrSendsFeedback() {
        val activity = AppTestSupport.startHome()
        // appName fills the title and email becomes the feedback address; both dialogs that
        // receive arguments share this bundle.
        val args = bundleOf("appName" to "Screen Cast", "email" to "feedback@example.com")
        val rate = show(activity, RateAppDialogFragment().apply { arguments = args })
        val faces = rate.requireDialog().findViewById<LinearLayout>(R.id.ratingBar)
        assertEquals("Do you like Screen Cast?", rate.requireDialog().findViewById<TextView>(R.id.textAppName).text.toString())
        // Child 4 of the rating row is the fifth face; choosing it switches the main button to the
        // short rate label.
        faces.getChildAt(4).performClick()
        assertEquals(activity.getString(R.string.common_action_rate_app_short), rate.binding!!.buttonRateApp.text.toString())
        screenshot(rate, "rate_app")
        tap(rate, R.id.buttonRateApp)
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity.application).nextStartedActivity.dataString)
        assertTrue(activity.getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE).getBoolean("PREF_HAS_RATE_APP", false))

        val feedback = show(activity, RateAppDialogFragment().apply { arguments = args })
        // Child 2, the third face, switches the main button to send feedback instead.
        feedback.requireDialog().findViewById<LinearLayout>(R.id.ratingBar).getChildAt(2).performClick()
        assertEquals(activity.getString(R.string.common_send_feedback), feedback.binding!!.buttonRateApp.text.toString())
        tap(feedback, R.id.buttonRateApp)
        val mail = shadowOf(activity.application).nextStartedActivity
        // Feedback goes out as a SEND_MULTIPLE intent whose EMAIL extra holds exactly the address
        // from the arguments.
        assertEquals("android.intent.action.SEND_MULTIPLE", mail.action)
        assertEquals("feedback@example.com", mail.getStringArrayExtra("android.intent.extra.EMAIL")!!.single())

        // Shown with no arguments, the lowest face followed by the main button ends in the
        // thank-you toast.
        val thanks = show(activity, RateAppDialogFragment())
        thanks.requireDialog().findViewById<LinearLayout>(R.id.ratingBar).getChildAt(0).performClick()
        tap(thanks, R.id.buttonRateApp)
        assertEquals(activity.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast())
        val noThanks = show(activity, RateAppDialogFragment())
        tap(noThanks, R.id.buttonNoThanks)
        assertFalse(noThanks.isAdded)
    }

    /** Connect problem: tutorial retries, feedback asks for feedback, close just closes. */
    @Test
    fun connectProblemRetriesOrAsksFeedback() {
        val activity = AppTestSupport.startHome()
        val taps = mutableListOf<String>()
        val dialog = show(activity, ConnectProblemDialog({ taps += "retry" }, { taps += "feedback" }))
        screenshot(dialog, "connect_problem")
        tap(dialog, R.id.buttonTutorial)
        // Every button is tried on its own newly shown dialog.
        tap(show(activity, ConnectProblemDialog({ taps += "retry" }, { taps += "feedback" })), R.id.buttonFeedback)
        val closed = show(activity, ConnectProblemDialog({ taps += "retry" }, { taps += "feedback" }))
        tap(closed, R.id.imageClose)
        // Close must not call either callback, so the list holds only retry and then feedback.
        assertEquals(listOf("retry", "feedback"), taps)
        assertFalse(dialog.isAdded || closed.isAdded)
    }

    /** Turning the phone while the exit or connect-problem dialog shows rebuilds it; close still closes. */
    @Test
    fun exitAndConnectProblemSurviveRotation() {
        val controller = AppTestSupport.launchHome()
        // Tags are given because recreate replaces every fragment instance; the new instances are
        // found again by tag.
        ExitConfirmDialog(controller.get(), null).show(controller.get().supportFragmentManager, "exit")
        ConnectProblemDialog({}, {}).show(controller.get().supportFragmentManager, "problem")
        AppTestSupport.idle()
        // recreate destroys and rebuilds the activity, and the fragment manager restores both
        // dialogs from saved state.
        controller.recreate()
        AppTestSupport.idle()
        val exit = controller.get().supportFragmentManager.findFragmentByTag("exit") as ExitConfirmDialog
        tap(exit, R.id.textCancel)
        tap(controller.get().supportFragmentManager.findFragmentByTag("problem") as ConnectProblemDialog, R.id.imageClose)
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is DialogFragment })
    }
}
