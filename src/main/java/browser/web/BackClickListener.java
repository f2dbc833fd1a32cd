package browser.web;

import android.view.View;

import browser.BrowserHost;

/**
 * Requires the page's context to be a BrowserHost; any other context fails the cast with
 * ClassCastException.
 */
public final class BackClickListener implements View.OnClickListener {

    public final WebPageView webPage;

    public BackClickListener(WebPageView webPage) {
        this.webPage = webPage;
    }

    @Override
    public void onClick(View view) {
        BrowserHost.NavigationComponent navigation = (BrowserHost.NavigationComponent)
                ((BrowserHost)webPage.context).getComponent("navigation_component");
        navigation.goBack();
    }
}
