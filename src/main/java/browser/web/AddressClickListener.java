package browser.web;

import android.view.View;

import browser.BrowserActivity2;

/**
 * Like BackClickListener, it requires a BrowserActivity2 context.
 */
public final class AddressClickListener implements View.OnClickListener {

    public final WebPageView webPage;

    public AddressClickListener(WebPageView webPage) {
        this.webPage = webPage;
    }

    @Override
    public void onClick(View view) {
        // The address text is passed on, or an empty string when getText returns null.
        BrowserActivity2.NavigationComponent navigation = (BrowserActivity2.NavigationComponent) ((BrowserActivity2)webPage.context).getComponent("navigation_component");

        if (webPage.addressUrlView.getText() != null) {
            navigation.editAddress(webPage.addressUrlView.getText().toString());
        } else {
            navigation.editAddress("");
        }
    }
}
