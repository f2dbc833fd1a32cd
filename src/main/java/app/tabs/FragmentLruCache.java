package app.tabs;

import android.util.LruCache;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.o;

import app.model.TabInfo;

public final class FragmentLruCache extends LruCache<TabInfo, o> {

    public final TabManager owner;

    public FragmentLruCache(TabManager owner) {
        // sizeOf is not overridden, so capacity counts entries: up to 1000 tab fragments before
        // the least recently used is evicted.
        super(1_000);
        this.owner = owner;
    }

    // Drops the fragment of a removed entry from the fragment manager.
    @Override
    public final void entryRemoved(
            boolean evicted,
            TabInfo key,
            o oldValue,
            o newValue) {

        FragmentManager fragmentManager = owner.fragmentManager;

        // Runs on eviction, remove() and replacement by put(). A null manager, key or old value
        // ends without a transaction.
        if (fragmentManager == null) {
            return;
        }

        if (key == null) {
            return;
        }

        if (oldValue == null) {
            return;
        }

        a_2 transaction;

        transaction = new a_2(
                fragmentManager);

        transaction.l(oldValue);
        transaction.f();
    }
}
