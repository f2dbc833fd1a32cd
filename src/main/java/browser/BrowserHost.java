/*
 * Callers ask the host for a component by tag and must cast the result to the tab, navigation or
 * history interface they need. Each sub-interface declares the real operations as abstract
 * methods, and its default methods only forward to them, so an implementer writes the abstract
 * ones and the aliases follow.
 */
package browser;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import app.contract.AdapterListener;
import app.tab.TabInfo;

import com.veltelix.browser.entity.dao.History;

import java.util.List;

/**
 * The browser host as its pages and dialogs see it: a component for each tag. The default methods
 * are the other names the callers use for the same actions.
 */
public interface BrowserHost {

    BrowserComponent getComponent(String tag);

    /**
     * Declares nothing; it only marks the types that getComponent can return.
     */
    interface BrowserComponent {
    }

    interface TabComponent extends BrowserComponent {
        void openTab(TabInfo tab);

        void closeTab(TabInfo tab);

        void attachFragment(TabInfo tab, Fragment fragment);

        TabInfo getCurrentTab();

        void loadUrl(String url);

        void reload();

        void pause();

        /**
         * A class implementing both TabComponent and NavigationComponent must override goHome
         * itself, since it is abstract here and has a default there.
         */
        void goHome();

        Bitmap getTabBitmap(TabInfo tab);

        void selectTab(TabInfo tab);

        void setListener(AdapterListener listener);

        void clearListener();

        List<TabInfo> getTabs();

        /**
         * addTab and removeTab reach the same code as openTab and closeTab, so overriding one of
         * these defaults changes only the alias, not the original.
         */
        default void addTab(TabInfo tab) {
            openTab(tab);
        }

        default void removeTab(TabInfo tab) {
            closeTab(tab);
        }

        default void restoreTab(TabInfo tab, Fragment fragment) {
            attachFragment(tab, fragment);
        }

        default Bitmap getPreview(TabInfo tab) {
            return getTabBitmap(tab);
        }

        default void openUrl(String url) {
            loadUrl(url);
        }

        default void register(AdapterListener listener) {
            setListener(listener);
        }

        default void release() {
            clearListener();
        }
    }

    interface NavigationComponent extends BrowserComponent {
        void reload();

        void onHomeClicked();

        void onAddressSearch(String query);

        void onShowHistory();

        void goBack();

        void goForward();

        void showExitDialog();

        default void goHome() {
            onHomeClicked();
        }

        /**
         * editAddress and showSearchBar both end in onAddressSearch, so a typed address and a
         * search query take the same path.
         */
        default void editAddress(String address) {
            onAddressSearch(address);
        }

        default void showSearchBar(String query) {
            onAddressSearch(query);
        }

        /** The nav bar's settings button opens the history. */
        default void openSettings() {
            onShowHistory();
        }
    }

    interface HistoryComponent extends BrowserComponent {
        void saveHistory(History history);

        default void addHistory(History history) {
            saveHistory(history);
        }
    }
}
