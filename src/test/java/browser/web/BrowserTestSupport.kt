/*
 * Gives the browser tests a WebView that really loads pages: PageEngine shadows every WebView,
 * serves HTML from an HTTP server on the loopback address, and finishLoad walks one load through
 * the page's clients in the order an engine calls them. loadUrl itself only records the address,
 * so finishLoad must follow each load. BrowserSteps builds on this, taking the app from home into
 * the browser as a premium user and opening a served page through a new-tab shortcut.
 */
package browser.web

import android.app.Dialog
import android.net.Uri
import android.webkit.WebResourceRequest
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.shortcut.ui.BrowserFragment
import app.shortcut.ui.CreateShortcutDialog
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.veltelix.browser.page.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.sun.net.httpserver.HttpServer
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

/**
 * The browser tests' web engine: a WebView that fetches its page from a server on this machine and
 * calls its clients as a real engine would (page started, each resource requested, progress,
 * finished).
 */
@Implements(WebView::class)
class PageEngine : ShadowWebView() {
    private var title: String? = null
    private var progress = 0
    /** How often the app told this WebView to load a page. */
    var loads = 0

    @Implementation
    override fun loadUrl(url: String?, headers: Map<String, String>?) {
        // Counted before the shadow records the url, so every call counts, repeats of one url too.
        loads++
        super.loadUrl(url, headers)
    }

    @Implementation
    protected fun getProgress() = progress

    @Implementation
    override fun getTitle() = title ?: super.getTitle()

    companion object {
        private val pages = mutableMapOf<String, String>()
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default; the
        // server starts once, when the companion is first used.
        private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The root context catches every path, keyed by the request URI as sent, path plus any
            // query, so /a.html?x=1 would not match /a.html; an unknown path gets an empty 200
            // response.
            createContext("/") { exchange ->
                val body = (pages[exchange.requestURI.toString()] ?: "").toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }

        /** Serves [html] at [path] ("/a.html") and returns its address. */
        fun serve(path: String, html: String): String {
            pages[path] = html
            return "http://127.0.0.1:${server.address.port}$path"
        }

        /** A tap on a link to [url]: the engine asks the app, then loads it unless the app took it. */
        fun follow(webView: WebView, url: String) {
            // True from the client means the app handled the url itself, so nothing is loaded; the
            // request reports no main frame, no redirect and no gesture.
            if (!Shadow.extract<PageEngine>(webView).webViewClient.shouldOverrideUrlLoading(webView, Request(url))) {
                webView.loadUrl(url)
                finishLoad(webView)
            }
        }

        /** Loads what [webView] was last told to load, from this machine, as the engine would. */
        fun finishLoad(webView: WebView) {
            val engine = Shadow.extract<PageEngine>(webView)
            val url = engine.lastLoadedUrl
            val client = engine.webViewClient
            // The steps keep a real load's order: progress 0, page started, the page fetched, each
            // src resource requested and reported, progress 100, finished, then history.
            engine.progress = 0
            client.onPageStarted(webView, url, null)
            val html = URL(url).readText()
            // Only a title written on one line matches, since . skips line breaks; the first match
            // wins and none leaves the title null.
            engine.title = Regex("<title>(.*?)</title>").find(html)?.groupValues?.get(1)
            for (src in Regex("src=\"([^\"]+)\"").findAll(html)) {
                val resource = URL(URL(url), src.groupValues[1]).toString()
                // The client's answer is ignored; only the call reaches the app.
                client.shouldInterceptRequest(webView, Request(resource))
                client.onLoadResource(webView, resource)
            }
            engine.progress = 100
            engine.webChromeClient.onProgressChanged(webView, 100)
            client.onPageFinished(webView, url)
            // Recorded in the shadow's history only after the clients were told the page finished.
            engine.pushEntryToHistory(url)
        }
    }

    private class Request(private val url: String) : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}

/** The browser tests' steps: from the launcher into the browser, a served page opened from a shortcut. */
object BrowserSteps {
    /** Idles the main looper until [what] holds; database work and downloads run on other threads. */
    fun waitFor(what: () -> Boolean) {
        AppTestSupport.waitFor(what)
    }

    /** The browser [openBrowser] opened last, to recreate it as a rotation does. */
    lateinit var browserController: ActivityController<BrowserActivity>

    /** From the launcher through the home tile [tile] to the browser, as a premium user. */
    fun openBrowser(tile: Int = R.id.layoutWeb, atHome: (MainActivity) -> Unit = {}): BrowserActivity {
        val home = AppTestSupport.launchHome()
        val main = home.get()
        atHome(main)
        // As premium the tile starts the browser straight away, with no watch-ads dialog in
        // between.
        AppTestSupport.buyPremium(main)
        main.findViewById<View>(tile).performClick()
        AppTestSupport.idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        // Home is moved to stopped by hand, as the started browser would cover it.
        home.pause().stop() // the browser covers home
        // Robolectric does not start the intent itself; the browser is built from it and kept for
        // recreation.
        browserController = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup()
        return browserController.get()
    }

    /** Runs [block] on a thread of its own, as Room keeps its queries off the main thread. */
    fun <T> offMain(block: () -> T): T {
        // join waits for the thread, so result is read only after the block has set it.
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST") return result as T
    }

    fun page(browser: BrowserActivity) = browser.tabComponent.findTabFragment(browser.supportFragmentManager) as BrowserFragment

    /**
     * single() throws unless exactly one fragment of type T is attached.
     */
    inline fun <reified T> FragmentActivity.dialog() = supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** Adds a shortcut to [url] on the new-tab page and taps it; returns the page's WebView. */
    fun openShortcut(browser: BrowserActivity, url: String): WebView {
        val grid = browser.findViewById<RecyclerView>(R.id.site_grid)
        waitFor { grid.adapter!!.itemCount >= 12 }
        // The last item adds a shortcut: with 12 items add is 11, the new shortcut takes position
        // 11 and the grid grows to 13, which the wait below checks.
        val add = grid.adapter!!.itemCount - 1
        grid.findViewHolderForAdapterPosition(add)!!.itemView.performClick()
        AppTestSupport.idle()
        browser.dialog<CreateShortcutDialog>().apply { inputField!!.setText(url); okButton!!.performClick() }
        waitFor { grid.adapter!!.itemCount == add + 2 }
        grid.scrollToPosition(add)
        AppTestSupport.idle()
        grid.findViewHolderForAdapterPosition(add)!!.itemView.performClick()
        return page(browser).webPageView!!.webView
    }

    /** Draws a dialog's window into target/screens/<name>.png. */
    fun screenshot(dialog: Dialog, name: String): File = AppTestSupport.screenshot(dialog.window!!.decorView, name)
}
