/*
 * Hosts one browser tab in a bare FrameLayout whose single child is either the shortcut grid or a
 * web page. onCreate builds the TabInfo from the arguments and seeds pendingUri, onCreateView
 * picks which child to show, and loadUrl and goHome swap the child on later requests. pendingUri
 * always holds the latest address asked for, even while no view exists. A page requested before
 * onCreateView, or after onDestroyView, therefore opens the next time the view is built.
 */
package app.shortcut.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.contract.TabPage;
import app.tab.TabInfo;

import browser.web.WebPageView;
import browsercore.WebInteractable;

import com.veltelix.browser.page.browser.BrowserActivity;

import component.BackPressable;
import component.TabCallbacks;

import newtab.NewTabView;
import newtab.ShortcutAdapter;

/**
 * The page of one browser tab: the new-tab page (shortcut grid) until an address is opened, then
 * the web page. Its arguments name the tab: param_tag, param_title and param_uri.
 */
public class BrowserFragment extends Fragment implements TabPage, BackPressable {
    public TabInfo tab;
    /** The address to open once the page exists; null shows the new-tab page. */
    public Uri pendingUri;
    /** True when this tab was opened from home's YouTube tile. */
    public boolean openYoutube;
    public FrameLayout container;
    public NewTabView newTabView;
    public WebPageView webPageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the tab takes the fragment's tag and no title; with them, param_tag
        // and param_title name it.
        tab = args == null ? TabInfo.create(getTag(), null)
                : TabInfo.create(args.getString("param_tag"), args.getString("param_title"));
        if (args != null) {
            tab.uri = args.getParcelable("param_uri");
        }
        // An address set through loadUrl before onCreate wins over the one in the arguments.
        if (pendingUri == null) {
            pendingUri = tab.uri;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(requireContext());
        Activity activity = requireActivity();
        // Only the first tab of a browser opened from the YouTube tile goes to YouTube.
        if (activity instanceof BrowserActivity && ((BrowserActivity) activity).openYoutube) {
            ((BrowserActivity) activity).openYoutube = false;
            openYoutube = true;
            pendingUri = Uri.parse("https://m.youtube.com/");
        }
        if (pendingUri != null) {
            loadUrl(pendingUri);
        } else {
            showNewTab();
        }
        return container;
    }

    public void loadUrl(Uri uri) {
        loadUrl(uri.toString());
    }

    @Override
    public void loadUrl(String url) {
        pendingUri = Uri.parse(url);
        // Without a view, the address is only remembered, and onCreateView loads it later.
        if (container == null) {
            return;
        }
        // The web page view is made once and reused for later addresses, until showNewTab or
        // onDestroyView destroys it.
        if (webPageView == null) {
            webPageView = new WebPageView(requireContext(), requireActivity());
            webPageView.setOnWebInteractListener(new TabInfoListener());
            // Removing all views first takes the shortcut grid out, so only one child is ever
            // shown.
            container.removeAllViews();
            container.addView(webPageView);
        }
        webPageView.loadUrl(url);
    }

    /** Leaves the web page and shows the shortcut grid. */
    public void goHome() {
        pendingUri = null;
        // With no view, clearing pendingUri is enough, because onCreateView will then show the
        // grid.
        if (container != null) {
            showNewTab();
        }
    }

    public void goForward() {
        if (webPageView != null && webPageView.canGoForward()) {
            webPageView.goForward();
        }
    }

    public void showNewTab() {
        // The web page is destroyed rather than kept, so returning to a site later builds a fresh
        // view and loads the site again.
        if (webPageView != null) {
            webPageView.destroy();
            webPageView = null;
        }
        if (newTabView == null) {
            newTabView = new NewTabView(requireContext());
            newTabView.setSiteListener(new SiteListenerImpl(this));
        }
        container.removeAllViews();
        container.addView(newTabView);
    }

    @Override
    public TabInfo getTab() {
        return tab;
    }

    @Override
    public void reload() {
        // On the grid, reload refreshes the grid's sites instead; with neither view, it does
        // nothing.
        if (webPageView != null) {
            webPageView.webView.reload();
        } else if (newTabView != null) {
            newTabView.reloadSites();
        }
    }

    @Override
    public void pause() {
        if (webPageView != null) {
            webPageView.pauseWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webPageView != null) {
            webPageView.resumeWebView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webPageView != null) {
            webPageView.destroy();
            webPageView = null;
        }
        // The fields are cleared so that no view outlives its fragment view; a later onCreateView
        // builds them anew.
        newTabView = null;
        container = null;
    }

    /** A picture of the page for the tab list; null before the page has been laid out. */
    @Override
    public Bitmap captureBitmap() {
        View view = getView();
        // A zero size means the view has not been laid out yet, and createBitmap would throw on
        // it.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes four bytes a pixel, so a 1080 by 1920 view costs about 8 MB per capture.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Back goes back in the page's history, then to the shortcut grid; the grid lets it pass. */
    @Override
    public boolean onBackPressed() {
        if (webPageView == null) {
            return false;
        }
        if (webPageView.webView.canGoBack()) {
            webPageView.webView.goBack();
        } else {
            // At the first page of history, back leaves the site for the grid and still counts as
            // handled.
            goHome();
        }
        return true;
    }

    /** Hands the page's new title to the host, which shows it in the tab list. */
    public final class TabInfoListener implements WebInteractable.WebInteractListener {
        @Override
        public void onTabInfoChanged(TabInfo tabInfo) {
            // The stored tab keeps its own tag; only the title from the page is copied in.
            tab.title = tabInfo.title;
            Activity activity = getActivity();
            // A host activity that is not a TabCallbacks.Listener, or no activity at all, gets no
            // notice, but the stored title still changes.
            if (activity instanceof TabCallbacks.Listener) {
                ((TabCallbacks.Listener) activity).onTabTitleChanged(TabInfo.create(tab.tag, tabInfo.title));
            }
        }
    }

    /** The shortcut grid's listener: its taps open sites and dialogs of this page. */
    public static final class SiteListenerImpl implements ShortcutAdapter.SiteListener {
        /**
         * The page this listener was made for, as showNewTab passes it.
         */
        public final BrowserFragment outer;

        public SiteListenerImpl(BrowserFragment outer) {
            this.outer = outer;
        }
    }
}
