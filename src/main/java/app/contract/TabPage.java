/*
 * Lets the tab manager work any page through its TabInfo: loading, reloading, pausing and
 * snapshotting it.
 */
package app.contract;

import android.graphics.Bitmap;

import app.tab.TabInfo;

/** The page of one browser tab, as TabManager drives it. */
public interface TabPage {
    TabInfo getTab();

    void loadUrl(String url);

    void reload();

    void pause();

    Bitmap captureBitmap();
}
