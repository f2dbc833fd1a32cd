/*
 * Backs the playlist database with a single PlaylistItem table. It builds the SQLite open helper,
 * whose callbacks create, validate and open the schema, the invalidation tracker that watches that
 * table, and a lazily created DAO. createOpenHelper hands a delegate at schema version 1, plus
 * identity hashes, to the configured SQLite helper factory. On open, the delegate stores the
 * database, starts invalidation tracking and then notifies registered callbacks. clearAllTables
 * empties the table inside a transaction, then checkpoints and vacuums. One DAO instance is shared
 * through a volatile field guarded by double-checked locking.
 */
package com.pellavik.screencast.screenmirroring.chromecast.database;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.PlaylistDao;
import dao.PlaylistDao_Impl;

public final class PlaylistDatabase_Impl extends PlaylistDatabase {
    /**
     * Null until getPlaylistDao first runs. It is volatile so that a thread skipping the lock sees
     * a fully built DAO.
     */
    public volatile PlaylistDao_Impl _playlistDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version compared against the version stored in the database file.
        // The two strings after the delegate are the identity hash checked against
        // room_master_table and a legacy hash.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Keep these columns in step with the column map built in onValidateSchema(). The check there
                // compares against this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistItem` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `listMedia` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds one row at a fixed id. The hash in that row is read back
                // on later opens to detect a schema that no longer matches.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string is the same as the first one passed to the RoomOpenHelper constructor
                // below, so keep the two identical.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a25b2c78cfec61db90d89ffcb5120643')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only PlaylistItem is dropped. room_master_table stays, and the INSERT OR REPLACE
                // in createAllTables overwrites its row when the tables are recreated.
                db.execSQL("DROP TABLE IF EXISTS `PlaylistItem`");
                if (PlaylistDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PlaylistDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Only checks each registered callback for null.
                        Objects.requireNonNull(PlaylistDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (PlaylistDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PlaylistDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Only checks each registered callback for null.
                        Objects.requireNonNull(PlaylistDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before internalInitInvalidationTracker(db) and the callbacks
                // run, so all of them see this db.
                PlaylistDatabase_Impl.this.mDatabase = db;
                PlaylistDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (PlaylistDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PlaylistDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        PlaylistDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsPlaylistItem = new HashMap<String, TableInfo.Column>(3);
                // id sits at primary-key position 1. title and listMedia have 0, meaning they are
                // not part of the key. All three columns are NOT NULL, matching the CREATE TABLE
                // statement.
                _columnsPlaylistItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlaylistItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsPlaylistItem.put("listMedia", new TableInfo.Column("listMedia", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlaylistItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlaylistItem = new TableInfo("PlaylistItem", _columnsPlaylistItem, _foreignKeysPlaylistItem, _indicesPlaylistItem);
                // Reads the table as it actually exists in the opened database file.
                final TableInfo _existingPlaylistItem = TableInfo.read(db, "PlaylistItem");
                // Any difference in columns, types, nullability, key positions, foreign keys or
                // indices fails validation. The message then prints both the expected and the
                // found layout.
                if (!_infoPlaylistItem.equals(_existingPlaylistItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlaylistItem(com.pellavik.screencast.screenmirroring.chromecast.model.PlaylistItem).\n"
                            + " Expected:\n" + _infoPlaylistItem + "\n"
                            + " Found:\n" + _existingPlaylistItem);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a25b2c78cfec61db90d89ffcb5120643", "ffee9cc9de380f725b31dd2707fd2e21");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // This check runs after the delegate is built but before the SQLite helper is created, so
        // a missing context fails here with IllegalArgumentException.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty and the tracker watches
        // PlaylistItem only.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlaylistItem");
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread, since the DELETE, the checkpoint and VACUUM can
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PlaylistItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction even if the DELETE threw. FULL mode copies
            // the write-ahead log back into the main file. The cursor is closed at once because
            // its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open. When it does run, it reclaims the space freed by the delete.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // PlaylistDao needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final PlaylistDao getPlaylistDao() {
        // The fast path reads the volatile field without locking. The second null check inside the
        // lock stops two threads from each creating a DAO.
        if (_playlistDao != null) {
            return _playlistDao;
        } else {
            synchronized(this) {
                if(_playlistDao == null) {
                    _playlistDao = new PlaylistDao_Impl(this);
                }
                return _playlistDao;
            }
        }
    }
}
