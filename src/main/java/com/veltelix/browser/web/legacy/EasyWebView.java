/*
 * Implements a WebView with JavaScript, zoom without on-screen controls, wide viewport and DOM
 * storage turned on. It turns finished vertical swipes into one-shot scroll-up and scroll-down
 * callbacks. Each ACTION_DOWN records the start Y, and each ACTION_UP compares it with the end Y.
 * scrollState remembers the last direction reported, so repeated swipes in the same direction fire
 * the listener only once.
 */
package com.veltelix.browser.web.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class EasyWebView extends WebView {

    public interface WebViewScrollListener {
        void onScrollUp();
        void onScrollDown();
    }

    /**
     * 0 before any swipe, 1 after onScrollDown, 2 after onScrollUp; a callback fires only when the
     * direction changes.
     */
    public int scrollState = 0;
    public float downY;
    public float upY;
    public boolean animating = false;
    public WebViewScrollListener scrollListener;

    public int touchSlop;

    public EasyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor skips page settings and touch-slop setup.
        if (isInEditMode()) return;
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient());

        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Slop is scaled for screen density and is the unit for both swipe thresholds below.
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means neither the page nor the swipe detection
        // sees touches while an animation runs.
        if(animating) {
            return false;
        }

        // Only the copy's Y is read here; the original event is the one passed to super.
        MotionEvent ev1 = MotionEvent.obtain(event);
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = ev1.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev1.getY();
                // A downward finger move needs more than 15 slops while an upward one needs just
                // one, e.g. with an 8 px slop a drag of 121 px down fires onScrollUp but 9 px up
                // fires onScrollDown.
                if (upY > downY && Math.abs(upY - downY) > touchSlop * 15) {
                    if (scrollListener != null && scrollState != 2) {
                        scrollListener.onScrollUp();
                        scrollState = 2;
                    }
                } else if (upY < downY && Math.abs(upY - downY) > touchSlop) {
                    if (scrollListener != null && scrollState != 1) {
                        scrollListener.onScrollDown();
                        scrollState = 1;
                    }
                }
                break;
        }

        ev1.recycle();
        return super.onTouchEvent(event);
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setWebViewScrollListener(WebViewScrollListener listener) {
        this.scrollListener = listener;
    }

}
