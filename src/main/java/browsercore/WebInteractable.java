/*
 * Implementers load addresses, move forward and hold a listener that the getter returns;
 * onTabInfoChanged carries the tab's new state.
 */
package browsercore;

import app.tab.TabInfo;

/** A web page that reports changes of its tab's title and address to a listener. */
public interface WebInteractable {
    void loadUrl(String url);

    void goForward();

    boolean canGoForward();

    WebInteractListener getOnWebInteractListener();

    void setOnWebInteractListener(WebInteractListener listener);

    interface WebInteractListener {
        void onTabInfoChanged(TabInfo tabInfo);
    }
}
