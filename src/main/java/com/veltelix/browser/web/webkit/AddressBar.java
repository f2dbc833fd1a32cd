/*
 * RelativeLayout subclass that adds no behaviour, giving the address bar its own layout type.
 */
package com.veltelix.browser.web.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AddressBar extends RelativeLayout {

    public AddressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
