/*
 * Turns typed text into a stored shortcut. The address gets a scheme if it lacks one, and a name
 * is taken from its host. The row is inserted on the io scheduler, and on success the fragment's
 * new-tab view reloads its sites on the main thread.
 */
package app.shortcut.ui

import ads.DatabaseProvider
import android.net.Uri
import com.veltelix.browser.entity.dao.WebSite
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Saves the address typed in CreateShortcutDialog as a new shortcut, then refreshes the grid of
 * the page that opened the dialog.
 */
class ShortcutConfirmListener(private val fragment: BrowserFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        // Empty text returns before any database work.
        if (text.isEmpty()) return
        val url = if (text.contains("://")) text else "https://$text"
        val name = Uri.parse(url).host?.removePrefix("www.") ?: text
        // An insert error is only printed and skips the reload; a null newTabView also skips it.
        Completable.fromAction { DatabaseProvider.database.getWebSiteDao().insert(WebSite(null, name, url)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fragment.newTabView?.reloadSites() }, { it.printStackTrace() })
    }
}
