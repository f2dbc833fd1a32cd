/*
 * Click listener for the page's cast button. Each tap broadcasts ACTION_SHOW_LIST_AVAILABLE_MEDIA
 * through the page's context, with no extras.
 */
package browser.web;

import android.content.Intent;
import android.view.View;

public final class CastButtonClickListener implements View.OnClickListener {

    public final WebPageView webPage;

    public CastButtonClickListener(WebPageView webPage) {
        this.webPage = webPage;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("ACTION_SHOW_LIST_AVAILABLE_MEDIA");
        webPage.getContext().sendBroadcast(intent);
    }
}
