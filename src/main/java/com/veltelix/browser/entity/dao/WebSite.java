/*
 * A plain holder for one shortcut row, with public fields, an empty constructor and a full one.
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.veltelix.browser.entity.dao;

import androidx.annotation.Keep;

/** A shortcut on the new-tab page: a row of the WebSite table. */
@Keep
public class WebSite {
    public Long id;
    public String siteName;
    public String siteUrl;

    public WebSite() {
    }

    public WebSite(Long id, String siteName, String siteUrl) {
        this.id = id;
        this.siteName = siteName;
        this.siteUrl = siteUrl;
    }
}
