/*
 * Returns the clicked history entry to the activity that opened the history screen. It parses the
 * URL and wraps it in a TabInfo tagged with the click time. It sets that as an OK result under
 * "tabInfo", then finishes the activity. Nothing happens if the adapter has no listener, the URL
 * fails to parse, or the fragment has no activity.
 */
package app.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.listeners.HistoryClickHandler;
import app.tab.TabInfo;

import com.veltelix.browser.entity.dao.History;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final History history;
    public final HistoryAdapter adapter;

    public HistoryItemClickListener(HistoryAdapter adapter, History history) {
        this.adapter = adapter;
        this.history = history;
    }

    public void onClick(View v) {
        if (adapter.listener != null) {
            String url = history.url;
            // The owning fragment is reached through the listener, which must be a
            // HistoryClickHandler whose owner is a HistoryFragment.
            HistoryFragment fragment = (HistoryFragment) ((HistoryClickHandler) adapter.listener).owner;
            Uri uri = null;

            // Parse failures are swallowed; uri stays null and the click is ignored.
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
            }
            if(uri != null) {

                // The tab tag is the current time in milliseconds written as a decimal string.
                String tabId = "" + System.currentTimeMillis();
                String title = history.title;

                TabInfo tab =  new TabInfo();
                tab.tag = tabId;
                tab.title = title;
                tab.uri = uri;
                Intent returnIntent = new Intent();
                returnIntent.putExtra("tabInfo", tab);
                if (fragment.getActivity() != null) {
                    final Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK, returnIntent);
                    }
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                }
            }
        }
    }
}
