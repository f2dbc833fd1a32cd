/*
 * Inflates the bottom navigation layout into itself and forwards clicks on the back, forward, home
 * and settings buttons to one NavBarListener. All four buttons share a single click listener, so
 * the receiver tells them apart by the clicked view. The listener field is read at click time, so
 * it can be set or replaced after construction. Clicks made while no listener is set are dropped.
 */
package com.veltelix.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pellavik.screencast.screenmirroring.chromecast.R;

public class BrowserNavBar extends FrameLayout {

    public interface NavBarListener {
        void onNavClick(View view);
    }

    public NavBarListener navListener;

    public BrowserNavBar(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme style is applied.
        super(context, attrs, 0);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_bottom_navbar, this);

        View.OnClickListener baseListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null check lets clicks arrive safely before setNavListener is called.
                if (navListener != null) navListener.onNavClick(v);
            }
        };

        ((ImageView) findViewById(R.id.nav_back)).setOnClickListener(baseListener);
        ((ImageView) findViewById(R.id.nav_forward)).setOnClickListener(baseListener);
        ((ImageView) findViewById(R.id.nav_home)).setOnClickListener(baseListener);
        ((ImageView) findViewById(R.id.nav_setting)).setOnClickListener(baseListener);

    }

    public NavBarListener getNavListener() {
        return navListener;
    }

    public void setNavListener(NavBarListener navListener) {
        this.navListener = navListener;
    }
}
