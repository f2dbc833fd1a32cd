/*
 * On long press, offers to delete a saved website by showing a dialog for that site, whose
 * deletion result goes to a listener bound to the hosting fragment.
 */
package newtab;

import android.view.View;

import com.veltelix.browser.entity.dao.WebSite;

import app.shortcut.ui.BrowserFragment;
import app.shortcut.ui.DeleteShortcutDialog;
import app.shortcut.ui.ShortcutDeletedListener;

public final class ShortcutLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View it) {
        ShortcutAdapter.SiteListener listener = this.adapter.siteListener;
        if (listener != null) {
            WebSite clicked = site;
            BrowserFragment fragment = ((BrowserFragment.SiteListenerImpl) listener).outer;
            DeleteShortcutDialog d = new DeleteShortcutDialog(clicked);
            d.onDeleted = new ShortcutDeletedListener(fragment);
            d.show(fragment.getParentFragmentManager(), null);
        }

        // Returning true consumes the long press even when no listener is set, so the view does
        // not also deliver a click.
        return true;
    }

    public final ShortcutAdapter adapter;
    public final WebSite site;

    public ShortcutLongClickListener(ShortcutAdapter adapter, WebSite site) {
        this.adapter = adapter;
        this.site = site;
    }
}
