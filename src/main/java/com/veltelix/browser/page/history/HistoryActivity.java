/*
 * Shows browsing history by placing a single HistoryFragment in a blank layout, and closes when
 * the toolbar's home button is pressed. The fragment is added under a fixed tag only on first
 * creation, so after recreation the restored one is kept.
 */
package com.veltelix.browser.page.history;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.pellavik.screencast.screenmirroring.chromecast.R;

import app.history.HistoryFragment;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Tag the fragment is added under, so it can be looked up again through the fragment manager.
     */
    private static final String HISTORY_FRAGMENT_TAG = "history_fragment";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // On recreation the fragment manager restores the earlier HistoryFragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content_frame, new HistoryFragment(), HISTORY_FRAGMENT_TAG);
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button is handled here, and every other menu item goes to the
        // superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Home acts like back: the activity finishes and reports the event as handled.
        finish();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
