package app.viewmodel2

import android.content.Context
import android.os.Parcel
import android.view.View
import browser.BrowserActivity2
import com.veltelix.browser.widget.BrowserNavBar
import com.pellavik.screencast.screenmirroring.chromecast.R
import api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Target must be a BrowserActivity2 for nav clicks, and a ce.p_2 or null for accept.
 */
class NavClickHandler(var target: Any?) : BrowserNavBar.NavBarListener, RemoteCall<ee.d_2, Void> {
    override fun onNavClick(itemView: View) {
        // Does nothing unless target is a BrowserActivity2.
        if ((target as Context?) !is BrowserActivity2) return
        val navComponent = (target as BrowserActivity2).getComponent("navigation_component") as BrowserActivity2.NavigationComponent
        // Ids other than the four nav items are ignored.
        when (itemView.id) {
            R.id.nav_back -> navComponent.goBack()

            R.id.nav_forward -> navComponent.goForward()

            R.id.nav_home -> navComponent.goHome()

            R.id.nav_setting -> navComponent.openSettings()
        }
    }

    override fun accept(client: ee.d_2, source: TaskCompletionSource<Void>) {
        val data = target as ce.p_2?
        val service = client.v() as ee.a_2
        // Recycled in finally, so the parcel goes back to the pool even when transact throws.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.d)
        // a leading flag tells the receiver whether the parcelable follows
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            // one-way call
            service.c.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Completes the task as soon as transact returns, with no reply data.
        source.setResult(null)
    }
}
