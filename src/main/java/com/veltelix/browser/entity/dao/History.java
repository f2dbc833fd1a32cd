/*
 * Row of the History table; time maps to the NOT NULL column.
 */
package com.veltelix.browser.entity.dao;

import androidx.annotation.Keep;

@Keep
public class History {
    public Long id;
    public String title;
    public String url;
    public long time;
}
