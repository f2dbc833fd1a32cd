/*
 * Forwards a tap on the new-tab back button to goBack, fetching the navigation component from the
 * hosting BrowserHost anew on every click, so it acts on whatever component the host returns at
 * that moment.
 */
package newtab;

import android.content.Context;
import android.view.View;

import browser.BrowserHost;

public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Does nothing outside BrowserHost. The cast assumes the "navigation_component" key
        // yields a NavigationComponent.
        if (this.context instanceof BrowserHost) {
            BrowserHost.NavigationComponent navigation = (BrowserHost.NavigationComponent) ((BrowserHost) this.context).getComponent("navigation_component");
            navigation.goBack();
        }

    }

    public final Context context;

    public BackClickListener(Context context) {
        this.context = context;
    }
}
