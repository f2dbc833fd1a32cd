package newtab;

import android.content.Context;
import android.view.View;

import browser.BrowserActivity2;

public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Does nothing outside BrowserActivity2. The cast assumes the "navigation_component" key
        // yields a NavigationComponent.
        if (this.context instanceof BrowserActivity2) {
            BrowserActivity2.NavigationComponent navigation = (BrowserActivity2.NavigationComponent) ((BrowserActivity2) this.context).getComponent("navigation_component");
            navigation.goBack();
        }

    }

    public final Context context;

    public BackClickListener(Context context) {
        this.context = context;
    }
}
