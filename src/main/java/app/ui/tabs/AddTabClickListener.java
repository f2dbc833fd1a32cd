/*
 * Reads the adapter's listener at click time, not at construction, so a listener set or cleared
 * later still takes effect.
 */
package app.ui.tabs;

import android.view.View;

/**
 * Bound to the add-tab card. It forwards to onAddTab only when a listener is set.
 */
public final class AddTabClickListener implements View.OnClickListener {
    public final TabAdapter tabListAdapter;

    public AddTabClickListener(TabAdapter tabAdapter) {
        this.tabListAdapter = tabAdapter;
    }

    @Override
    public void onClick(View v) {
        TabAdapter.TabAdapterListener listener = tabListAdapter.listener;
        if (listener != null) listener.onAddTab();
    }
}
