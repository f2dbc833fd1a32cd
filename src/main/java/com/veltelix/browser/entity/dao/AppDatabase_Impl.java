/*
 * Room implementation of AppDatabase for schema version 1, with the History and WebSite tables.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates those tables,
 * and passes two hashes that must match the stored identity hash. On open, the delegate stores the
 * database and starts the invalidation tracker, which watches both tables. DAO instances are
 * created lazily and cached per database, and clearAllTables empties both tables in one
 * transaction.
 */
package com.veltelix.browser.entity.dao;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import daos.HistoryDao;
import daos.HistoryDaoImpl;
import daos.WebSiteDao;
import daos.WebSiteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile HistoryDaoImpl historyDao;

  public volatile WebSiteDao webSiteDao;

  /**
   * Only History and WebSite are tracked for change notifications. There are no FTS shadow tables
   * and no views, so both maps are empty.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "History","WebSite");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings after the delegate are the identity
    // hash and the legacy hash that RoomOpenHelper compares with room_master_table when the
    // database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _db_1 = _db;
        // time is NOT NULL to match the primitive long in History. The other columns accept null,
        // including id, which AUTOINCREMENT fills.
        _db_1.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `url` TEXT, `time` INTEGER NOT NULL)");
        _db_1.execSQL("CREATE TABLE IF NOT EXISTS `WebSite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `siteName` TEXT, `siteUrl` TEXT)");
        _db_1.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here equals the first hash passed to RoomOpenHelper below. The two
        // must change together.
        _db_1.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd422b5d9ce5acbfad27fc5845d38dde5')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _db_1 = _db;
        _db_1.execSQL("DROP TABLE IF EXISTS `History`");
        _db_1.execSQL("DROP TABLE IF EXISTS `WebSite`");
        final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialized on it, and registered
        // callbacks get onOpen only after both steps.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before any migration runs. There are no FTS tables here,
        // but the step is harmless.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table shape and compares it with what TableInfo.read finds. Column
        // arguments are name, type, notNull, primary-key position, default value and created-from;
        // for example, id is a nullable INTEGER at key position 1.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHistory.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "History");
        // Returns on the first mismatch with an Expected/Found message, so WebSite is not checked
        // when History already differs.
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "History(com.veltelix.browser.entity.dao.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsWebSite = new HashMap<String, TableInfo.Column>(3);
        _columnsWebSite.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsWebSite.put("siteName", new TableInfo.Column("siteName", "TEXT", false, 0, null, 1));
        _columnsWebSite.put("siteUrl", new TableInfo.Column("siteUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebSite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebSite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebSite = new TableInfo("WebSite", _columnsWebSite, _foreignKeysWebSite, _indicesWebSite);
        final TableInfo _existingWebSite = TableInfo.read(_db, "WebSite");
        if (!_infoWebSite.equals(_existingWebSite)) {
          return new RoomOpenHelper.ValidationResult(false, "WebSite(com.veltelix.browser.entity.dao.WebSite).\n"
                  + " Expected:\n" + _infoWebSite + "\n"
                  + " Found:\n" + _existingWebSite);
        }
        // Both tables match, so the open can continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d422b5d9ce5acbfad27fc5845d38dde5", "edf5cf0f98ef0ed10e207b322701cc42");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The configuration must carry a context; without one, no SQLite helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The helper comes from the configuration's factory, so the open callback above runs inside
    // whatever helper that factory creates.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `History`");
      _db.execSQL("DELETE FROM `WebSite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run after the transaction ends. VACUUM is skipped while an
      // outer transaction is still open, since SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final HistoryDao getHistoryDao() {
    // Double-checked locking on the volatile field. The fast path skips the lock, and the second
    // null check inside the lock keeps concurrent callers from creating two instances.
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
  public final WebSiteDao getWebSiteDao() {
    // Same lazy, locked creation as getHistoryDao, so each database has one WebSiteDaoImpl.
    if (webSiteDao != null) {
      return webSiteDao;
    } else {
      synchronized(this) {
        if(webSiteDao == null) {
          webSiteDao = new WebSiteDaoImpl(this);
        }
        return webSiteDao;
      }
    }
  }
}
