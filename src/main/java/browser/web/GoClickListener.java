/*
 * Click listener for the go button that loads whatever URL the address bar currently holds.
 */
package browser.web;

import android.view.View;

public final class GoClickListener implements View.OnClickListener {

    public final WebPageView webPage;

    public GoClickListener(WebPageView webPage) {
        this.webPage = webPage;
    }

    @Override
    public void onClick(View view) {
        WebPageView.loadAddressText(webPage);
    }
}
