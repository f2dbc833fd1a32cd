/*
 * Each time the action is invoked, WebValtaRaActivity.DependencyProvider builds the intent from
 * the same activity that then starts it.
 */
package app.dialog.actions

import androidx.fragment.app.FragmentActivity
import com.veltelix.webmirror.WebValtaRaActivity

/** The unlock action of the cast-screen choice's VIP-or-ads dialog: it opens web mirroring. */
class JoinPremiumAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(WebValtaRaActivity.DependencyProvider.createIntent(activity))
    }
}
