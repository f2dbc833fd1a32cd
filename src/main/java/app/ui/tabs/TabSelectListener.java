/*
 * Click listener that holds one tab and, on click, forwards it to the adapter's listener. It reads
 * the listener at click time, so later changes apply, and it does nothing while the listener is
 * null.
 */
package app.ui.tabs;

import android.view.View;

import app.tab.TabInfo;

public final class TabSelectListener implements View.OnClickListener {
    public final TabAdapter adapter;
    public final TabInfo tab;
    public TabSelectListener(TabAdapter adapter, TabInfo tab) {
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        TabAdapter.TabAdapterListener listener = adapter.listener;
        if (listener != null) listener.onTabSelected(tab);
    }
}
