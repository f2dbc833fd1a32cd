/*
 * Caches one fragment per tab for its TabManager and, when an entry leaves the cache by eviction,
 * removal or replacement, removes that fragment from the owner's fragment manager.
 */
package app.tabs;

import android.util.LruCache;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.tab.TabInfo;

public final class FragmentLruCache extends LruCache<TabInfo, Fragment> {

    public final TabManager owner;

    public FragmentLruCache(TabManager owner) {
        // Each entry counts as one by default, so eviction starts only past 1,000 tabs.
        super(1_000);
        this.owner = owner;
    }

    // Drops the fragment of a removed entry from the fragment manager.
    @Override
    public final void entryRemoved(
            boolean evicted,
            TabInfo key,
            Fragment oldValue,
            Fragment newValue) {

        FragmentManager fragmentManager = owner.fragmentManager;

        if (fragmentManager == null) {
            return;
        }

        if (key == null) {
            return;
        }

        if (oldValue == null) {
            return;
        }

        FragmentTransaction transaction;

        transaction = fragmentManager.beginTransaction();

        transaction.remove(oldValue);
        // Commits without throwing even if the host has already saved its state.
        transaction.commitAllowingStateLoss();
    }
}
