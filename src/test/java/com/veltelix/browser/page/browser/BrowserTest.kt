/*
 * Robolectric tests of the built-in browser: new-tab shortcuts, page loads and links, the address
 * bar, history, the tab list and Back. PageEngine is installed as a shadow and serves the pages
 * the tests create. BrowserSteps opens the browser, finds its dialogs, runs database calls with
 * offMain and waits for conditions. Robolectric only records a started activity, so the history
 * screen is built by hand from the browser's intent and its result is fed back. Several steps
 * recreate an activity while a dialog shows, to check what comes back.
 */
package com.veltelix.browser.page.browser

import ads.DatabaseProvider
import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.DeleteHistoryDialog
import app.history.HistoryAdapter
import app.history.HistoryFragment
import app.listmedia.ConfirmExitDialogFragment
import app.shortcut.ui.CreateShortcutDialog
import app.shortcut.ui.DeleteShortcutDialog
import app.ui.tabs.TabDialogFragment
import app.urlbar.AddressBarDialog
import browser.web.BrowserSteps
import browser.web.BrowserSteps.dialog
import browser.web.BrowserSteps.offMain
import browser.web.BrowserSteps.openBrowser
import browser.web.BrowserSteps.openShortcut
import browser.web.BrowserSteps.page
import browser.web.BrowserSteps.waitFor
import browser.web.PageEngine
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.veltelix.browser.entity.dao.History
import com.veltelix.browser.entity.dao.WebSite
import com.veltelix.browser.page.history.HistoryActivity
import com.veltelix.browser.widget.ptr.PtrLayout
import newtab.ShortcutAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp", shadows = [PageEngine::class])
class BrowserTest {
    @After
    fun tearDown() = AppTestSupport.tearDown()

    /**
     * Site names of the shortcut grid. The grid holds one more cell than this list: the add cell
     * at the end.
     */
    private fun sites(grid: RecyclerView) = (grid.adapter as ShortcutAdapter).sites.map { (it as WebSite).siteName }

    /** The new-tab page: the default shortcuts on first start; one added shows, one deleted goes; a tap opens the site. */
    @Test
    fun newTabPageShortcuts() {
        val browser = openBrowser()
        assertEquals(1, browser.tabComponent.tabs.size)
        val grid = browser.findViewById<RecyclerView>(R.id.site_grid)
        waitFor { grid.adapter!!.itemCount == 12 }
        assertEquals(listOf("Facebook", "Instagram", "Youtube", "Google", "Gmail", "Wikipedia", "Telegram", "Amazon",
            "Booking", "WhatsApp", "Twitter"), sites(grid))
        AppTestSupport.screenshot(browser, "browser_new_tab")

        // Twelve cells are the eleven default sites plus the add cell at position 11, so this tap
        // opens the create dialog.
        grid.findViewHolderForAdapterPosition(11)!!.itemView.performClick()
        AppTestSupport.idle()
        // The spaces around the entered name are trimmed before it is stored, as the last grid
        // entry shows.
        browser.dialog<CreateShortcutDialog>().apply { inputField!!.setText(" news.example.org "); okButton!!.performClick() }
        waitFor { grid.adapter!!.itemCount == 13 }
        assertEquals("news.example.org", sites(grid).last())

        // A long press on the first site asks to delete it. Once confirmed, the grid is back to 12
        // cells and starts at the former second site.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        AppTestSupport.idle()
        browser.dialog<DeleteShortcutDialog>().requireDialog().findViewById<View>(R.id.tvOk).performClick()
        waitFor { grid.adapter!!.itemCount == 12 }
        assertEquals("Instagram", sites(grid).first())

        // With the first default gone, position 1 now holds the YouTube site, so its page load is
        // checked.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppTestSupport.idle()
        assertEquals("https://youtube.com", shadowOf(page(browser).webPageView!!.webView).lastLoadedUrl)

        // A rotation while the delete question shows: the browser comes back, the question closes.
        browser.onBackPressed()
        AppTestSupport.idle()
        // Back from the page shows the grid again; its first cell is long-pressed to raise the
        // delete question before the recreate.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        AppTestSupport.idle()
        // recreate destroys and rebuilds the activity; the question must not be restored in the
        // new one.
        val rotated = BrowserSteps.browserController.recreate().get()
        AppTestSupport.idle()
        assertTrue(rotated.supportFragmentManager.fragments.none { it is DeleteShortcutDialog })
    }

    /** Pages: two visited pages go to history newest first, a row reopens its page in a new tab, the tab list
     * selects and closes tabs, the address bar searches, and Back walks back to the exit question. */
    @Test
    fun pagesHistoryTabsAndBack() {
        // serve returns the URL each page is reached at, so page one can link to page two.
        val two = PageEngine.serve("/two.html", "<html><title>Page two</title></html>")
        val one = PageEngine.serve("/one.html", "<html><title>Page one</title><a href=\"$two\">next</a></html>")
        val browser = openBrowser()
        val webView = openShortcut(browser, one)
        // openShortcut returns the WebView the shortcut loaded into, and finishLoad ends that load
        // before links are followed.
        PageEngine.finishLoad(webView)
        PageEngine.follow(webView, "mailto:tv@example.org")
        assertEquals("mailto:tv@example.org", shadowOf(browser).nextStartedActivity.dataString) // another app's link
        // Following the link updates the address bar to page two's URL and the tab title to its
        // title element.
        PageEngine.follow(webView, two)
        AppTestSupport.idle()
        assertEquals(two, browser.findViewById<TextView>(R.id.address_url).text.toString())
        assertEquals("Page two", browser.tabComponent.tabs[0].title)
        AppTestSupport.screenshot(browser, "browser_web_page")
        val fullView = page(browser).webPageView!!.fullViewContainer // a video goes fullscreen twice
        repeat(2) { shadowOf(webView).webChromeClient.apply { onShowCustomView(View(browser), null); if (it == 0) onHideCustomView() } }
        // The first hide removed its view, so two shows leave one child; the last hide leaves full
        // screen before the address-bar steps.
        assertEquals(1, fullView.childCount)
        shadowOf(webView).webChromeClient.onHideCustomView()

        browser.findViewById<View>(R.id.address_url).performClick()
        AppTestSupport.idle()
        // An empty address is rejected with the invalid-URL toast.
        browser.dialog<AddressBarDialog>().apply { addressInput!!.setText(""); gotoButton!!.performClick() }
        AppTestSupport.idle()
        assertEquals(browser.getString(R.string.warn_invalid_url), ShadowToast.getTextOfLatestToast())
        browser.findViewById<View>(R.id.address_url).performClick()
        AppTestSupport.idle()
        // Text that is not an address becomes a search. The space encodes as %20 and the ampersand
        // as %26, so "cast & tv" gives q=cast%20%26%20tv, and the keyboard is hidden afterwards.
        browser.dialog<AddressBarDialog>().addressInput!!.apply { setText("cast & tv"); onEditorAction(EditorInfo.IME_ACTION_GO) }
        AppTestSupport.idle()
        assertEquals("https://www.google.com/search?q=cast%20%26%20tv", shadowOf(webView).lastLoadedUrl)
        assertFalse(shadowOf(browser.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        // Both visits must be stored before the history screen opens; the query runs off the main
        // thread through offMain.
        waitFor { offMain { DatabaseProvider.database.historyDao.getHistory(1, 20, 20) }.size == 2 }
        browser.findViewById<View>(R.id.nav_setting).performClick()
        // The history button starts HistoryActivity for a result. The test builds that activity
        // from the same intent and later hands its result back with receiveResult.
        val request = shadowOf(browser).nextStartedActivityForResult
        assertEquals(HistoryActivity::class.java.name, request.intent.component?.className)
        val history = Robolectric.buildActivity(HistoryActivity::class.java, request.intent).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.content_list)
        waitFor { rows.adapter!!.itemCount == 2 }
        assertEquals(listOf("Page two", "Page one"), (rows.adapter as HistoryAdapter).items.map { it.title })
        AppTestSupport.screenshot(history, "browser_history")
        // Row 1 is the older visit, page one. Tapping it returns RESULT_OK, and the browser opens
        // it in a second tab.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(history).resultCode)
        shadowOf(browser).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(history).resultIntent)
        AppTestSupport.idle()
        assertEquals(2, browser.tabComponent.tabs.size)
        assertEquals(one, shadowOf(page(browser).webPageView!!.webView).lastLoadedUrl)

        // Nothing in the app opens the tab list; it is shown as the activity restores it, under "tab_dialog".
        val tabs = TabDialogFragment().apply { tabStore = browser.tabComponent }
        tabs.show(browser.supportFragmentManager, "tab_dialog")
        AppTestSupport.idle()
        val list = tabs.tabRecyclerView
        assertEquals(3, list.adapter!!.itemCount)
        BrowserSteps.screenshot(tabs.requireDialog(), "browser_tabs")
        // Tapping the first row makes the first tab current.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSupport.idle()
        assertEquals(browser.tabComponent.tabs[0], browser.tabComponent.currentTab)
        // A fresh dialog is shown for the close step. Closing the row at position 1 leaves one
        // tab, and nav_fold folds the list away.
        val tabs2 = TabDialogFragment().apply { tabStore = browser.tabComponent }
        tabs2.show(browser.supportFragmentManager, "tab_dialog")
        AppTestSupport.idle()
        tabs2.tabRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_close_button).performClick()
        AppTestSupport.idle()
        assertEquals(1, browser.tabComponent.tabs.size)
        tabs2.requireView().findViewById<View>(R.id.nav_fold).performClick()

        // The first Back walks the web history of the remaining tab from page two to page one.
        browser.onBackPressed()
        assertEquals(one, page(browser).webPageView!!.webView.url) // back in the pages the engine loaded
        browser.onBackPressed()
        AppTestSupport.idle()
        // With no web history left, Back brings the new-tab view back into the layout, and a third
        // Back raises the exit question.
        assertNotNull(page(browser).newTabView?.parent)
        browser.onBackPressed()
        AppTestSupport.idle()
        browser.dialog<ConfirmExitDialogFragment>().requireDialog().findViewById<View>(R.id.buttonExit).performClick()
        // Exit finishes the browser activity.
        assertTrue(browser.isFinishing)
    }

    /** History: pages of twenty newest first, more on scrolling to the end, a pull refreshes, delete-all empties it. */
    @Test
    fun historyPagesRefreshAndDeleteAll() {
        val browser = openBrowser()
        val dao = DatabaseProvider.database.historyDao
        // Each visit takes its number as its time, so a higher number is newer and the
        // newest-first list runs from Page 25 down.
        val visit = { i: Int -> offMain { dao.insert(History().apply { title = "Page $i"; url = "http://127.0.0.1/$i"; time = i.toLong() }) } }
        for (i in 1..25) visit(i)
        browser.findViewById<View>(R.id.nav_setting).performClick()
        val screen = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(browser).nextStartedActivity).setup()
        var history = screen.get()
        val rows = history.findViewById<RecyclerView>(R.id.content_list)
        var items = (rows.adapter as HistoryAdapter).items
        waitFor { items.size == 20 }
        // The first page holds twenty rows: Page 25 down to Page 6.
        assertEquals((25 downTo 6).map { "Page $it" }, items.map { it.title })
        // Scrolling far past the end asks for the next page, which holds the remaining five rows,
        // down to Page 1.
        rows.scrollBy(0, 10_000)
        waitFor { items.size == 25 }
        assertEquals("Page 1", items.last().title)

        // Back from another screen: the rows stay as they were. One worker thread, so its queue can be waited out.
        val io = Executors.newSingleThreadExecutor()
        // Every io-scheduled task now runs on that one thread. The empty task's get() returns only
        // after all work queued before it, and null restores the default io scheduler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(io) }
        screen.pause().resume()
        io.submit {}.get()
        RxJavaPlugins.setIoSchedulerHandler(null)
        AppTestSupport.idle()
        // Resuming did not reset the list to its first page.
        assertEquals(25, items.size)

        visit(26)
        // A pull's spinner animation never ends under Robolectric: its end hands on to the layout's listener.
        history.findViewById<PtrLayout>(R.id.swipe_refresh_layout).onLoadListener.onRefresh()
        // The new visit is the newest, so it comes first once the refresh lands.
        waitFor { items.firstOrNull()?.title == "Page 26" }
        assertEquals(listOf("Page 26", "Page 25"), items.take(2).map { it.title })

        history.findViewById<View>(R.id.ivTrash).performClick()
        AppTestSupport.idle()
        history = screen.recreate().get() // a rotation while the delete question shows
        // The restored screen holds one HistoryFragment, not a second one added on top of it.
        assertEquals(1, history.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().size)
        // The list is read again from the new fragment's adapter, because the old one belongs to
        // the destroyed screen. It reloads twenty rows before the delete is confirmed in the
        // restored dialog.
        items = history.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single().adapter!!.items
        waitFor { items.size == 20 }
        history.supportFragmentManager.fragments.filterIsInstance<DeleteHistoryDialog>().single()
            .requireDialog().findViewById<View>(R.id.tvDelete).performClick()
        // Delete-all empties the list and shows the empty text.
        waitFor { items.isEmpty() }
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.tvEmpty).visibility)
        AppTestSupport.screenshot(history, "browser_history_empty")
    }

    /** The YouTube tile opens the browser on YouTube. */
    @Test
    fun youtubeTileOpensYoutube() {
        // Starting from the YouTube tile's id makes the browser open on the mobile YouTube page,
        // as the loaded URL shows.
        val browser = openBrowser(R.id.layoutYoutube)
        assertEquals("https://m.youtube.com/", shadowOf(page(browser).webPageView!!.webView).lastLoadedUrl)
    }
}
