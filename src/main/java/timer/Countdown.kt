/*
 * Being a suspending function of a CoroutineScope, an instance can be passed straight to launch as
 * its block. The counter is an IntRef the caller creates and shares, so both sides see the same
 * remaining count while the loop runs.
 */
package timer

import android.widget.TextView
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.exit.ThankYouFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * The thank-you screen's countdown: once a second it lowers the counter and shows it, and at zero
 * it closes the app.
 */
class Countdown(
    private val counter: Ref.IntRef,
    private val fragment: ThankYouFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A count of 0 or less skips the loop and finishes at once; from 3 it shows 2, 1 and 0
        // over three seconds, then finishes.
        while (counter.element > 0) {
            delay(1000)
            counter.element--
            fragment.view?.findViewById<TextView>(R.id.tvExit)?.text =
                fragment.getString(R.string.app_will_exit_in_seconds_text, counter.element.toString())
        }
        fragment.activity?.finish()
    }
}
