/*
 * Implements shortcut storage in Room's generated style around two reusable adapters created in
 * the constructor: one binds all three columns for INSERT OR ABORT, the other binds only the id
 * for DELETE. Every write wraps its adapter call in a transaction that commits only after the call
 * returns, and getAll maps cursor rows to new WebSite objects, closing the cursor and releasing
 * the query in finally.
 */
package daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltelix.browser.entity.dao.WebSite;

import java.util.ArrayList;
import java.util.List;

/** WebSiteDao in the form Room generates it. */
public final class WebSiteDaoImpl implements WebSiteDao {
    public final RoomDatabase roomDatabase;

    public final EntityInsertionAdapter<WebSite> insertAdapter;

    /**
     * Used here for deletion only.
     */
    public final EntityDeletionOrUpdateAdapter<WebSite> deleteAdapter;

    public WebSiteDaoImpl(RoomDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<WebSite>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT: inserting a site whose id already exists throws rather than replacing
                // it.
                return "INSERT OR ABORT INTO `WebSite` (`id`,`siteName`,`siteUrl`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WebSite value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.siteName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.siteName);
                }
                if (value.siteUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.siteUrl);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WebSite>(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletion goes by id alone; the name and url of the passed object are ignored.
                return "DELETE FROM `WebSite` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WebSite value) {
                // A null id binds NULL, and since NULL never equals anything in SQL, no row is
                // deleted.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
            }
        };
    }

    @Override
    public void insertAll(final WebSite... sites) {
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // All sites go in one transaction: if any insert throws, none of them stay; an empty
            // array commits nothing.
            insertAdapter.insert(sites);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public List<WebSite> getAll() {
        // No ORDER BY, so callers get rows in whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM website", 0);
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "siteUrl");
            final List<WebSite> _result = new ArrayList<WebSite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WebSite _item = new WebSite();
                // NULL in the id column maps to a null Long, not 0.
                _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                _item.siteName = _cursor.getString(_cursorIndexOfSiteName);
                _item.siteUrl = _cursor.getString(_cursorIndexOfSiteUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final WebSite site) {
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // A single insert in its own transaction; a duplicate id throws and rolls back.
            insertAdapter.insert(site);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public void delete(final WebSite site) {
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // handle deletes the row matching the site's id; a site not in the table changes
            // nothing.
            deleteAdapter.handle(site);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
