package app.viewmodel2

import android.content.Context
import android.view.View
import browser.BrowserHost
import com.veltelix.browser.widget.BrowserNavBar
import com.pellavik.screencast.screenmirroring.chromecast.R

/**
 * Target must be a BrowserHost for nav clicks, and a ce.p_2 or null for accept.
 */
class NavClickHandler(var target: Any?) : BrowserNavBar.NavBarListener {
    override fun onNavClick(itemView: View) {
        // Does nothing unless target is a BrowserHost.
        if ((target as Context?) !is BrowserHost) return
        val navComponent = (target as BrowserHost).getComponent("navigation_component") as BrowserHost.NavigationComponent
        // Ids other than the four nav items are ignored.
        when (itemView.id) {
            R.id.nav_back -> navComponent.goBack()

            R.id.nav_forward -> navComponent.goForward()

            R.id.nav_home -> navComponent.goHome()

            R.id.nav_setting -> navComponent.openSettings()
        }
    }
}
