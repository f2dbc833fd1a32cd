/*
 * Turns a tap on the address field into opening the host's search bar with empty text; in a
 * context that is not a BrowserHost the tap does nothing.
 */
package newtab;

import android.content.Context;
import android.view.View;

import browser.BrowserHost;

public final class AddressClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (context instanceof BrowserHost) {
            BrowserHost.NavigationComponent navigation = (BrowserHost.NavigationComponent) ((BrowserHost)
                    context).getComponent("navigation_component");
            navigation.showSearchBar("");
        }
    }

    public final Context context;

    public AddressClickListener(Context context) {
        this.context = context;
    }
}
