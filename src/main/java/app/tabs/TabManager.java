package app.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pellavik.screencast.screenmirroring.chromecast.R;

import app.contract.AdapterListener;
import browser.BrowserHost;
import app.contract.TabPage;
import app.tab.TabInfo;
import app.shortcut.ui.BrowserFragment;
import app.ui.tabs.TabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ordered tab list and a fragment cache keyed by tab. The adapter listener is notified
 * after the list changes.
 */
public final class TabManager
        implements BrowserHost
        .TabComponent {

    public Context context;
    public final FragmentManager fragmentManager;
    public final ArrayList<TabInfo> tabs;

    public FragmentLruCache cache;

    public int containerId;

    public AdapterListener listener;

    public TabManager(Context context,
                      FragmentManager fm) {
        this.tabs = new ArrayList<>();
        this.context = context;
        this.fragmentManager = fm;
        this.containerId = R.id.web_content_frame;
        // The cache reads fragmentManager through this owner whenever an entry leaves it.
        this.cache = new FragmentLruCache(this);
    }

    @Override
    public void closeTab(TabInfo tab) {
        /*
         * Close the given tab.
         *
         * Afterwards the neighbouring tab is shown, or a welcome
         * tab is opened when no tab is left.
         */

        int index = indexOfTab(tab);

        // remove from cache
        cache.remove(tab);

        // The index was read before this removal, so it still holds the closed tab's old position.
        // Only the first equal tab is removed.
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo item = tabs.get(i);
            if (tab.equals(item)) {
                // remove from
                // the list of tabs
                tabs.remove(i);
                // break out of loop
                // there is no point to continue
                break;
            }
        }

        // The listener must be a TabAdapter; any other AdapterListener throws ClassCastException
        // here.
        if (listener != null) {
            ((TabAdapter) listener).notifyDataSetChanged();
        }

        // A welcome tab opens when no tab is left. Example: closing index 2 of [A,B,C,D]
        // shows B at index 1.
        if (tabs.size() <= 0) {
            // create default tab
            TabInfo defaultTab = TabInfo.create(""
                    + System.currentTimeMillis(),
                    context.getString(R.string.new_tab_welcome));
            // open tab
            openTab(defaultTab);
        } else if (index <= 0) {
            // index is 0 or
            // not found: show the top of
            // the list
            showTab(tabs.get(0));
        } else {
            // index is a number
            // greater than 0
            showTab(tabs.get(index - 1));
        }
    }

    @Override
    public void attachFragment(TabInfo tab,
                               Fragment fragment) {
        // An equal tab already listed keeps its listed instance as the cache key. Otherwise the
        // argument is appended at the end.
        int index = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tab.equals(tabs.get(i))) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            TabInfo tabInfo = tabs.get(index);
            // Replacing a cached fragment calls entryRemoved for the previous one.
            cache.put(tabInfo, fragment);
        } else {
            tabs.add(tab);
            cache.put(tab, fragment);
        }
    }

    @Override
    public TabInfo getCurrentTab() {
        Fragment fragment;
        if (fragmentManager == null) {
            return null;
        }
        // Only a TabPage found by findTabFragment yields a tab; anything else gives null.
        fragment = findTabFragment(fragmentManager);
        if (fragment instanceof TabPage) {
            return ((TabPage) fragment).getTab();
        }
        return null;
    }

    @Override
    public void loadUrl(String url) {
        Fragment fragment;

        // findTabFragment returns null for a null manager, so reload and pause need no separate
        // check either.
        fragment = findTabFragment(
                fragmentManager);

        if (fragment == null) {
            // no active browser was found
            return;
        }

        if (fragment instanceof TabPage) {
            ((TabPage) fragment)
                    .loadUrl(url);
        }
    }

    @Override
    public void reload() {
        Fragment fragment;

        fragment = findTabFragment(
                fragmentManager);

        if (fragment == null) {
            // no active browser was found
            return;
        }

        if (fragment instanceof TabPage) {
            ((TabPage) fragment)
                    .reload();
        }
    }

    @Override
    public void pause() {
        Fragment fragment;

        fragment = findTabFragment(
                fragmentManager);

        if (fragment == null) {
            // no active browser was found
            return;
        }

        if (fragment instanceof TabPage) {
            ((TabPage) fragment)
                    .pause();
        }
    }

    /**
     * The current tab's page goes back to its new-tab view.
     */
    @Override
    public void goHome() {
        Fragment fragment = findTabFragment(fragmentManager);
        if (fragment instanceof BrowserFragment) {
            ((BrowserFragment) fragment).goHome();
        }
    }

    @Override
    public Bitmap getTabBitmap(TabInfo tab) {
        Fragment fragment;
        // get() also marks the tab most recently used. The result is null when the tab was never
        // cached or was evicted.
        fragment = cache.get(tab);
        if (fragment instanceof TabPage) {
            return ((TabPage) fragment).captureBitmap();
        }
        return null;
    }

    @Override
    public void openTab(TabInfo tab) {
        Fragment current, next;
        FragmentTransaction transaction;

        if (fragmentManager == null) {
            return;
        }

        current = findTabFragment(fragmentManager);

        next = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param_title", tab.title);
        bundle.putString("param_tag", tab.tag);
        bundle.putParcelable("param_uri", tab.uri);
        next.setArguments(bundle);

        transaction = fragmentManager.beginTransaction();
        // Added without a tag, unlike the tag showTab gives on a cache miss.
        transaction.add(containerId, next, null);

        if (current != null) {
            // the active tab gives way
            // to the new one
            transaction.hide(current);
        }

        transaction.commit();

        // The tab is registered only after the commit. A new tab goes to the end of the list.
        addTab(tab, next);

        if (listener != null) {
            ((TabAdapter) listener).notifyDataSetChanged();
        }
    }

    public void addTab(TabInfo tab, Fragment fragment) {
        int index = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tab.equals(tabs.get(i))) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            cache.put(tab, fragment);
        } else {
            tabs.add(tab);
            cache.put(tab, fragment);
        }
    }

    /**
     * Matching uses TabInfo.equals. The result is -1 when no tab matches.
     */
    public int indexOfTab(TabInfo tab) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tab.equals(tabs.get(i))) {
                // index found
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans every fragment and keeps the last one passing both checks. The result is null for a
     * null manager or no match.
     */
    public Fragment findTabFragment(FragmentManager fm) {
        Fragment fragment;
        Fragment hit;

        if (fm == null) {
            return null;
        }

        hit = null;

        List<Fragment> fragments;
        fragments = fm.getFragments();

        for (int i = 0; i < fragments.size(); i++) {
            fragment = fragments.get(i);
            if (!fragment.isHidden() && fragment instanceof TabPage) {
                // the last matching
                // fragment is kept
                hit = fragments.get(i);
            }
        }

        return hit;
    }

    public void clearTabs() {
        // evictAll runs entryRemoved for each cached fragment before the list is emptied.
        cache.evictAll();
        tabs.clear();
    }

    public void showTab(TabInfo tab) {
        /*
         * Responds to user's interaction with the tab list
         *
         * The active tab moves to the background and the
         * selected tab moves to the foreground.
         */
        Fragment nextFragment;
        Fragment priorFragment;
        FragmentTransaction transaction;

        priorFragment = findTabFragment(fragmentManager);
        nextFragment = cache.get(tab);

        if (priorFragment == null) {
            // no active tab fragment
            transaction = fragmentManager.beginTransaction();
            transaction.show(nextFragment);
            transaction.commit();
            return;
        }

        // A cache miss creates a fresh fragment tagged with tab.tag and caches it through addTab.
        if (nextFragment != null) {
            transaction = fragmentManager.beginTransaction();
            // move the current fragment away
            transaction.hide(priorFragment);
            transaction.show(nextFragment);
            transaction.commit();
        } else {
            nextFragment = new BrowserFragment();

            transaction = fragmentManager.beginTransaction();
            // move the current fragment away
            transaction.hide(priorFragment);
            // load a new fragment
            transaction.add(containerId, nextFragment,
                    tab.tag);
            transaction.commit();

            addTab(tab, nextFragment);
        }
    }

    /**
     * Copies the title onto the equal tab stored in the list, which may be a different instance.
     * An unknown tab returns before notifying.
     */
    public void renameTab(TabInfo tab) {
        try {
            int index = indexOfTab(tab);
            if (index < 0) {
                return;
            }
            tabs.get(index).title = tab.title;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            ((TabAdapter) listener).notifyDataSetChanged();
        }
    }

    @Override
    public void clearListener() {
        listener = null;
    }

    @Override
    public void selectTab(TabInfo tab) {
        showTab(tab);
    }

    @Override
    public void setListener(AdapterListener adapterListener) {
        listener = adapterListener;
    }

    /**
     * Returns the live list, so a caller's changes affect this manager directly.
     */
    @Override
    public List<TabInfo> getTabs() {
        return tabs;
    }
}
