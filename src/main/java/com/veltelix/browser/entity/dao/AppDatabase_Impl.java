package com.veltelix.browser.entity.dao;

import android.content.Context;

import daos.DaoFactory;
import daos.HistoryDao;
import daos.HistoryDaoImpl;
import daos.WebSiteDao;

import dbcore.ChangeTracker;
import dbcore.DatabaseBase;
import dbcore.DatabaseConfig;
import dbcore.SchemaOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import schema.SchemaUtils;
import schema.TableSchema;

import sqlframework.FrameworkDatabase;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

/**
 * Concrete database. It creates and checks the History and WebSite schema and lazily builds one
 * DAO of each kind.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so the unlocked first read in the getters sees a fully built DAO.
   */
  public volatile HistoryDaoImpl historyDao;

  public volatile WebSiteDao webSiteDao;

  @Override
  public final ChangeTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The change tracker watches only the tables named here, so a new table must be added to this
    // list. There are no shadow tables or views.
    return new ChangeTracker(this, _shadowTablesMap, _viewTables, "History","WebSite");
  }

  @Override
  public final SqlOpenHelper createOpenHelper(DatabaseConfig configuration) {
    // The 1 is the schema version. A schema change needs a new version and new hashes, both below
    // and in the INSERT.
    final SchemaOpenHelper _openCallback = new SchemaOpenHelper(configuration, new SchemaOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SqlDatabase _db) {
        final FrameworkDatabase _db_1 = (FrameworkDatabase) _db;
        // These definitions must match onValidateSchema exactly, or opening an existing file fails
        // validation.
        _db_1.execSql("CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `url` TEXT, `time` INTEGER NOT NULL)");
        _db_1.execSql("CREATE TABLE IF NOT EXISTS `WebSite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `siteName` TEXT, `siteUrl` TEXT)");
        _db_1.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here equals the first hash passed to SchemaOpenHelper below. The two
        // must change together.
        _db_1.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd422b5d9ce5acbfad27fc5845d38dde5')");
      }

      @Override
      public final void dropAllTables(SqlDatabase _db) {
        final FrameworkDatabase _db_1 = (FrameworkDatabase) _db;
        // Only the two data tables are dropped. room_master_table stays.
        _db_1.execSql("DROP TABLE IF EXISTS `History`");
        _db_1.execSql("DROP TABLE IF EXISTS `WebSite`");
        final List<DatabaseBase.Callback> _callbacks = AppDatabase_Impl.this.callbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.callbacks.get(_i));
          }
        }
      }

      @Override
      public final void onCreate() {
        final List<DatabaseBase.Callback> _callbacks = AppDatabase_Impl.this.callbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.callbacks.get(_i));
          }
        }
      }

      @Override
      public final void onOpen(SqlDatabase _db) {
        // The handle is stored before the tracker starts and before callbacks run, so both can
        // rely on it.
        AppDatabase_Impl.this.database = _db;
        AppDatabase_Impl.this.initInvalidationTracker(_db);
        final List<DatabaseBase.Callback> _callbacks = AppDatabase_Impl.this.callbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate() {
      }

      @Override
      public final void onPreMigrate(SqlDatabase _db) {
        SchemaUtils.dropFtsSyncTriggers(_db);
      }

      @Override
      public final SchemaOpenHelper.ValidationResult onValidateSchema(SqlDatabase _db) {
        // Expected shape, mirroring the CREATE statements: id is the primary key at position 1,
        // and time is the only NOT NULL column.
        final HashMap<String, TableSchema.Column> _columnsHistory = new HashMap<String, TableSchema.Column>(4);
        _columnsHistory.put("id", new TableSchema.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHistory.put("title", new TableSchema.Column("title", "TEXT", false, 0, null, 1));
        _columnsHistory.put("url", new TableSchema.Column("url", "TEXT", false, 0, null, 1));
        _columnsHistory.put("time", new TableSchema.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysHistory = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesHistory = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoHistory = new TableSchema("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableSchema _existingHistory = TableSchema.read(_db, "History");
        // On a mismatch it returns at once with the expected and found schema. WebSite is then not
        // checked.
        if (!_infoHistory.equals(_existingHistory)) {
          return new SchemaOpenHelper.ValidationResult(false, "History(com.veltelix.browser.entity.dao.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableSchema.Column> _columnsWebSite = new HashMap<String, TableSchema.Column>(3);
        _columnsWebSite.put("id", new TableSchema.Column("id", "INTEGER", false, 1, null, 1));
        _columnsWebSite.put("siteName", new TableSchema.Column("siteName", "TEXT", false, 0, null, 1));
        _columnsWebSite.put("siteUrl", new TableSchema.Column("siteUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysWebSite = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesWebSite = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoWebSite = new TableSchema("WebSite", _columnsWebSite, _foreignKeysWebSite, _indicesWebSite);
        final TableSchema _existingWebSite = TableSchema.read(_db, "WebSite");
        if (!_infoWebSite.equals(_existingWebSite)) {
          return new SchemaOpenHelper.ValidationResult(false, "WebSite(com.veltelix.browser.entity.dao.WebSite).\n"
                  + " Expected:\n" + _infoWebSite + "\n"
                  + " Found:\n" + _existingWebSite);
        }
        // Both tables matched.
        return new SchemaOpenHelper.ValidationResult(true, null);
      }
    }, "d422b5d9ce5acbfad27fc5845d38dde5", "edf5cf0f98ef0ed10e207b322701cc42");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context is rejected before the helper configuration is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SqlOpenHelper.Configuration _sqliteConfig = new SqlOpenHelper.Configuration(_context, _name, _openCallback, false);
    // The helper factory from the configuration decides which helper is used.
    final SqlOpenHelper _helper = configuration.helperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final HistoryDao getHistoryDao() {
    // Double-checked locking: a fast path without the lock, then a re-check under it, so only one
    // DAO is ever created.
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  public final DaoFactory getWebSiteDao() {
    // Same pattern as getHistoryDao.
    if (webSiteDao != null) {
      return webSiteDao;
    } else {
      synchronized(this) {
        if(webSiteDao == null) {
          webSiteDao = new WebSiteDao(this);
        }
        return webSiteDao;
      }
    }
  }
}
