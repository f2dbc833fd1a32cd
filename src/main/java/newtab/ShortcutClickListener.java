/*
 * Opens a saved website when its grid cell is tapped: it logs an analytics event carrying the site
 * name, parses the stored URL and has the hosting BrowserFragment load it. Nothing happens while
 * the adapter has no siteListener.
 */
package newtab;

import android.net.Uri;
import android.view.View;

import app.analytics.Utils;

import com.veltelix.browser.entity.dao.WebSite;

import java.util.HashMap;

import app.shortcut.ui.BrowserFragment;

public final class ShortcutClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ShortcutAdapter.SiteListener listener = this.adapter.siteListener;
        if (listener != null) {
            WebSite clicked = site;
            BrowserFragment.SiteListenerImpl impl = (BrowserFragment.SiteListenerImpl) listener;
            HashMap params = new HashMap();
            params.put("event_click_web_shortcut_filter_web", clicked.siteName);
            Utils.eventLog.logEvent(impl.outer.getContext(), "event_click_web_shortcut_web", params);
            Uri uri = Uri.parse(clicked.siteUrl);
            BrowserFragment fragment = impl.outer;
            // pendingUri gets the same Uri before loadUrl runs, so it already holds it during that
            // call.
            fragment.pendingUri = uri;
            fragment.loadUrl(uri);
        }

    }

    public final ShortcutAdapter adapter;
    public final WebSite site;

    public ShortcutClickListener(ShortcutAdapter adapter, WebSite site) {
        super();
        this.adapter = adapter;
        this.site = site;
    }
}
