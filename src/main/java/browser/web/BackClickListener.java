package browser.web;

import android.view.View;

import browser.BrowserActivity2;

/**
 * Requires the page's context to be a BrowserActivity2; any other context fails the cast with
 * ClassCastException.
 */
public final class BackClickListener implements View.OnClickListener {

    public final WebPageView webPage;

    public BackClickListener(WebPageView webPage) {
        this.webPage = webPage;
    }

    @Override
    public void onClick(View view) {
        BrowserActivity2.NavigationComponent navigation = (BrowserActivity2.NavigationComponent)
                ((BrowserActivity2)webPage.context).getComponent("navigation_component");
        navigation.goBack();
    }
}
