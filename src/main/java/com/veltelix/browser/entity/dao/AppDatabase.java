/*
 * Room database for history and website DAOs; historyDao() simply forwards to getHistoryDao().
 */
package com.veltelix.browser.entity.dao;

import androidx.room.RoomDatabase;

import daos.HistoryDao;
import daos.WebSiteDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract HistoryDao getHistoryDao();

    public abstract WebSiteDao getWebSiteDao();

    public HistoryDao historyDao() {
        return getHistoryDao();
    }
}
