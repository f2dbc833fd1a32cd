package newtab;

import android.content.Context;
import android.view.View;

import browser.BrowserActivity2;

public final class AddressClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Clicks from any other context are ignored. The cast assumes this key always returns a
        // NavigationComponent.
        if (context instanceof BrowserActivity2) {
            BrowserActivity2.NavigationComponent navigation = (BrowserActivity2.NavigationComponent) ((BrowserActivity2)
                    context).getComponent("navigation_component");
            navigation.showSearchBar("");
        }
    }

    public final Context context;

    public AddressClickListener(Context context) {
        this.context = context;
    }
}
