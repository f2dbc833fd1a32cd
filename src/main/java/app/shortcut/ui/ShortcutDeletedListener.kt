/*
 * Deletes one WebSite row on the io scheduler. After the delete completes, it reloads the shortcut
 * grid on the main thread if the fragment still has a newTabView.
 */
package app.shortcut.ui

import ads.DatabaseProvider
import com.veltelix.browser.entity.dao.WebSite
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Deletes the shortcut confirmed in DeleteShortcutDialog, then refreshes the page's grid. */
class ShortcutDeletedListener(private val fragment: BrowserFragment) : (WebSite) -> Unit {
    override fun invoke(site: WebSite) {
        // The returned Disposable is dropped, so leaving the page does not cancel the delete.
        // Failures are only printed and leave the grid as it was.
        Completable.fromAction { DatabaseProvider.database.getWebSiteDao().delete(site) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fragment.newTabView?.reloadSites() }, { it.printStackTrace() })
    }
}
