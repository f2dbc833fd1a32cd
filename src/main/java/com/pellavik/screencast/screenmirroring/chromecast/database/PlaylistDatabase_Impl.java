package com.pellavik.screencast.screenmirroring.chromecast.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import u1.h0_2;
import u1.l_2;
import u1.t_2;

import x1.e_2;

import dao.PlaylistDao;
import dao.PlaylistDao_Impl;

/**
 * Room-style database with a single PlaylistItem table. The DAO is created lazily, once per
 * instance.
 */
public final class PlaylistDatabase_Impl extends PlaylistDatabase {
    public volatile PlaylistDao_Impl _playlistDao;

    @Override
    public final z1.c_2 e(l_2 configuration) {
        final h0_2 _openCallback = new h0_2(configuration, new h0_2.a_2(1) {
            @Override
            public final void a(z1.b_2 db) {
                final a2.a_2 _db = (a2.a_2) db;
                // Keep these columns in step with the column map built in g(). The check there
                // compares against this schema.
                _db.s("CREATE TABLE IF NOT EXISTS `PlaylistItem` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `listMedia` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string is the same as the first one passed to the h0_2 constructor
                // below, so keep the two identical.
                _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a25b2c78cfec61db90d89ffcb5120643')");
            }

            @Override
            public final void b(z1.b_2 db) {
                ((a2.a_2) db).s("DROP TABLE IF EXISTS `PlaylistItem`");
                if (PlaylistDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = PlaylistDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        // Only checks each registered callback for null.
                        Objects.requireNonNull(PlaylistDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public final void c() {
                if (PlaylistDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = PlaylistDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        // Only checks each registered callback for null.
                        Objects.requireNonNull(PlaylistDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public final void d(z1.b_2 db) {
                // Field a is assigned before l(db) and the callbacks in g run, so all of them see
                // this db.
                PlaylistDatabase_Impl.this.a = db;
                PlaylistDatabase_Impl.this.l(db);
                if (PlaylistDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = PlaylistDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        PlaylistDatabase_Impl.this.g.get(_i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(z1.b_2 db) {
                x1.c_2.a(db);
            }

            @Override
            public final h0_2.b_2 g(final z1.b_2 db) {
                final HashMap<String, e_2.a_2> _columnsPlaylistItem = new HashMap<String, e_2.a_2>(3);
                // Only id has 1 in the fourth argument, matching PRIMARY KEY(`id`) in the CREATE
                // statement.
                _columnsPlaylistItem.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlaylistItem.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsPlaylistItem.put("listMedia", new e_2.a_2("listMedia", "TEXT", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysPlaylistItem = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesPlaylistItem = new HashSet<e_2.d_2>(0);
                final e_2 _infoPlaylistItem = new e_2("PlaylistItem", _columnsPlaylistItem, _foreignKeysPlaylistItem, _indicesPlaylistItem);
                final e_2 _existingPlaylistItem = e_2.a(db, "PlaylistItem");
                // Any difference from the table found in db returns false with both descriptions
                // in the message. The table is not altered here.
                if (!_infoPlaylistItem.equals(_existingPlaylistItem)) {
                    return new h0_2.b_2(false, "PlaylistItem(com.pellavik.screencast.screenmirroring.chromecast.model.PlaylistItem).\n"
                            + " Expected:\n" + _infoPlaylistItem + "\n"
                            + " Found:\n" + _existingPlaylistItem);
                }
                return new h0_2.b_2(true, null);
            }
        }, "a25b2c78cfec61db90d89ffcb5120643", "ffee9cc9de380f725b31dd2707fd2e21");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context fails here, before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final z1.c_2.b_2 _sqliteConfig = new z1.c_2.b_2(_context, _name, _openCallback, false);
        final z1.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final t_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // PlaylistItem is the only table listed. No shadow tables or views are mapped.
        return new t_2(this, _shadowTablesMap, _viewTables, "PlaylistItem");
    }

    @Override
    public final List f() {
        return Arrays.asList(new v1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends v1.a_2>> g() {
        final HashSet<Class<? extends v1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends v1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // PlaylistDao is registered with an empty list, so it needs no type converters.
        _typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final PlaylistDao getPlaylistDao() {
        // Double-checked locking. Because the field is volatile, the unlocked read sees a fully
        // built DAO. At most one PlaylistDao_Impl is created per database.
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
