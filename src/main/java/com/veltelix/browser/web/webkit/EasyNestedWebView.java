/*
 * Implements a zoomable, JavaScript-enabled WebView that acts as a nested-scrolling child, so an
 * enclosing parent can take vertical drags before and after the page. onTouchEvent drives the
 * protocol: DOWN starts a vertical nested scroll, each MOVE offers the drag to the parent, and UP
 * or CANCEL stops it. Every nested-scroll method delegates to one NestedScrollingChildHelper,
 * which holds the parent link. The event WebView sees is a copy shifted by nestedYOffset.
 */
package com.veltelix.browser.web.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class EasyNestedWebView extends WebView implements NestedScrollingChild {

    /**
     * Y of the previous event, reduced by what the parent took, so the next MOVE delta counts only
     * movement the parent left.
     */
    public int lastMotionY;
    public NestedScrollingChildHelper childHelper;

    /**
     * Running total of shifts applied during the current gesture; reset on each DOWN.
     */
    public int nestedYOffset;
    /**
     * Output arrays reused across events; index 1 holds the vertical value.
     */
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];

    public EasyNestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the helper is never created, so childHelper stays null there.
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
        webSettings.setBlockNetworkImage(false);
        setWebChromeClient(new WebChromeClient());

        // handling nested scrolls manually
        childHelper = new NestedScrollingChildHelper(this);
        // Must come after the helper exists, since this override delegates to childHelper.
        setNestedScrollingEnabled(true);
        // Turns off the WebView's own edge effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        MotionEvent motionEvent = MotionEvent.obtain(event);
        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }

        int y = (int) motionEvent.getY();
        // Applies shifts from earlier MOVEs of this gesture so WebView sees coordinates consistent
        // with what the parent took.
        motionEvent.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                // Start nested scroll
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, e.g. from y=500 to y=470 gives deltaY = 30.
                int deltaY = lastMotionY - y;
                // Nested Pre Scroll
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    // With the example above, if the parent consumed 10 px, deltaY drops from 30
                    // to 20.
                    deltaY -= scrollOffset[1];
                    motionEvent.offsetLocation(0, -scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                }
                lastMotionY = y - scrollConsumed[1];

                // Nested Scroll
                if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                    lastMotionY -= scrollConsumed[1];
                    motionEvent.offsetLocation(0, scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                }
                break;
            case MotionEvent.ACTION_UP:
                // Stop scroll
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }

        // The shifted copy, not the original, reaches WebView, and it is recycled only after
        // WebView has used it.
        boolean result = super.onTouchEvent(motionEvent);
        motionEvent.recycle();
        return result;
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        // Touch type only; the helper tracks touch and non-touch parents separately.
        return childHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final void stopNestedScroll() {
        // Touch type, matching startNestedScroll, so the same parent is released.
        childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        // Checks the touch-type parent, the one startNestedScroll registers.
        return childHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }
}
