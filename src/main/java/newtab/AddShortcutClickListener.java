/*
 * Handles a tap on the grid's add-shortcut cell by logging an analytics event and opening a dialog
 * for creating a shortcut, whose confirmation goes to a listener bound to the hosting fragment.
 */
package newtab;

import android.view.View;

import app.analytics.Utils;

import app.shortcut.ui.BrowserFragment;
import app.shortcut.ui.CreateShortcutDialog;
import app.shortcut.ui.ShortcutConfirmListener;

public final class AddShortcutClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Read at click time, so a listener set on the adapter after binding still applies; any
        // SiteListener other than BrowserFragment.SiteListenerImpl makes the cast throw
        // ClassCastException.
        ShortcutAdapter.SiteListener listener = this.adapter.siteListener;
        if (listener != null) {
            BrowserFragment.SiteListenerImpl impl = (BrowserFragment.SiteListenerImpl) listener;
            Utils.eventLog.logEvent(impl.outer.requireContext(), "event_click_add_shortcut_web", null);
            BrowserFragment fragment = impl.outer;
            // The dialog opens only when isAdded() returns true and isStateSaved() is false on the fragment.
            if (fragment.isAdded() && !fragment.isStateSaved()) {
                CreateShortcutDialog d = new CreateShortcutDialog();
                d.onConfirm = new ShortcutConfirmListener(fragment);
                d.show(fragment.getParentFragmentManager(), null);
            }
        }

    }

    public final ShortcutAdapter adapter;

    public AddShortcutClickListener(ShortcutAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
