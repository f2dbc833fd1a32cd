package com.veltelix.browser.entity.dao;

import daos.DaoFactory;
import daos.HistoryDao;
import dbcore.DatabaseBase;

/**
 * Database with the History and WebSite tables. AppDatabase_Impl supplies the concrete DAOs.
 */
public abstract class AppDatabase extends DatabaseBase {

    public abstract HistoryDao getHistoryDao();

    /**
     * AppDatabase_Impl returns a WebSiteDao from this method.
     */
    public abstract DaoFactory getWebSiteDao();
}
