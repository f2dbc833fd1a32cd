/*
 * Groups host-side tab callbacks; its only nested contract carries one TabInfo per title change.
 */
package component;

import app.tab.TabInfo;

/** Callbacks of the browser host about its tabs. */
public interface TabCallbacks {

    interface Listener {
        /** A page reports its tab's new title; the host copies it onto the listed tab. */
        void onTabTitleChanged(TabInfo tabInfo);
    }
}
