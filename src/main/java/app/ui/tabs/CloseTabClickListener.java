/*
 * Holds the adapter and the tab it was built for, so the click closes that captured tab, not one
 * looked up when the click happens.
 */
package app.ui.tabs;

import android.view.View;

import app.tab.TabInfo;
import app.utils.BrowserTextUtils;

/**
 * Bound to a tab's close button. Clicks are ignored when there is no tab list or the tab's URL
 * counts as special. Otherwise the click goes to onCloseTab.
 */
public final class CloseTabClickListener implements View.OnClickListener {
    public final TabAdapter adapter;
    public final TabInfo tab;
    public CloseTabClickListener(TabAdapter adapter, TabInfo tab) {
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Both the model and its tab list must be present before the URL is checked; without them
        // the click returns before isSpecialUrl runs.
        if (adapter.tabModel == null || adapter.tabModel.getTabs() == null) return;
        if (BrowserTextUtils.isSpecialUrl(tab.uri)) return;
        TabAdapter.TabAdapterListener listener = adapter.listener;
        if (listener != null) listener.onCloseTab(tab);
    }
}
