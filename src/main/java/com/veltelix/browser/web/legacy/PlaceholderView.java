/*
 * Empty view that reserves vertical space, with its height read and written through its layout
 * params, so it must already have params from a parent.
 */
package com.veltelix.browser.web.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PlaceholderView extends View {

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceholderHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        // Changing params alone does not re-measure; this applies the new height.
        requestLayout();
    }

    public int getPlaceholderHeight(){
        return getLayoutParams().height;
    }

}
