/*
 * Click listener for the address view. On a tap it passes the address bar's current text to the
 * host's navigation component for editing, or an empty string when the view has no text.
 */
package browser.web;

import android.view.View;

import browser.BrowserHost;

/**
 * Like BackClickListener, it requires a BrowserHost context.
 */
public final class AddressClickListener implements View.OnClickListener {

    public final WebPageView webPage;

    public AddressClickListener(WebPageView webPage) {
        this.webPage = webPage;
    }

    @Override
    public void onClick(View view) {
        BrowserHost.NavigationComponent navigation = (BrowserHost.NavigationComponent) ((BrowserHost)webPage.context).getComponent("navigation_component");

        if (webPage.addressUrlView.getText() != null) {
            navigation.editAddress(webPage.addressUrlView.getText().toString());
        } else {
            navigation.editAddress("");
        }
    }
}
