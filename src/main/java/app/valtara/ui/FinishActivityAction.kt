/*
 * Function object that finishes the held activity each time it is invoked.
 */
package app.valtara.ui

import com.veltelix.webmirror.WebValtaRaActivity

class FinishActivityAction(private val activity: WebValtaRaActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
