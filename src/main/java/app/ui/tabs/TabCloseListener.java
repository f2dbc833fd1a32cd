package app.ui.tabs;

import android.view.View;

/**
 * Bound to the add-tab card. It forwards to onAddTab only when a listener is set.
 */
public final class TabCloseListener implements View.OnClickListener {
    public final TabAdapter tabListener;

    public TabCloseListener(TabAdapter tabAdapter) {
        this.tabListener = tabAdapter;
    }

    @Override
    public void onClick(View v) {
        TabAdapter.TabAdapterListener listener = tabListener.listener;
        if (listener != null) listener.onAddTab();
    }
}
