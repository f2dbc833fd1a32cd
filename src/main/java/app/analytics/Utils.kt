/*
 * One object holds shared helpers. logEvent turns a string map into a Bundle for Firebase
 * Analytics. The fragment-result pair passes a Bundle between fragments through the parent
 * fragment manager. navOptions builds NavOptions with all four animations.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events and the fragment-result and navigation helpers that screens share.
 */
object Utils {

    /** The instance as Java callers name it. */
    @JvmField
    val eventLog: Utils = this

    /**
     * instance, eventLog and getInstance all give the same object.
     */
    @JvmField
    val instance: Utils = this

    @JvmStatic
    fun getInstance(): Utils = this

    /** Sends the event, with its parameters as strings, to Firebase Analytics. */
    fun logEvent(context: Context, event: String, params: Map<String, String>?) {
        val bundle = Bundle()
        // A null map sends the event with an empty bundle.
        params?.forEach { (key, value) -> bundle.putString(key, value) }
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
    }

    fun setFragmentResult(fragment: Fragment, requestKey: String, result: Bundle) {
        fragment.parentFragmentManager.setFragmentResult(requestKey, result)
    }

    fun setFragmentResultListener(fragment: Fragment, requestKey: String, listener: (Bundle) -> Unit) {
        // Tied to the fragment's lifecycle, so results arrive only while it is at least started.
        // The listener is removed when the fragment is destroyed. Sender and receiver must share
        // the same parent fragment manager.
        fragment.parentFragmentManager.setFragmentResultListener(requestKey, fragment) { _, bundle ->
            listener(bundle)
        }
    }

    fun navOptions(enterAnim: Int, exitAnim: Int, popEnterAnim: Int, popExitAnim: Int): NavOptions =
        NavOptions.Builder()
            .setEnterAnim(enterAnim)
            .setExitAnim(exitAnim)
            .setPopEnterAnim(popEnterAnim)
            .setPopExitAnim(popExitAnim)
            .build()
}
