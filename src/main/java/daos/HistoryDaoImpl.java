/*
 * Implements history storage by hand in Room's generated style: each write runs in its own
 * transaction, and each read binds its arguments, walks a cursor and copies columns into fresh
 * History objects. One insert adapter and one shared DELETE statement are built in the constructor
 * and reused for the DAO's lifetime, and acquired statements and cursors are released in finally
 * blocks, even when a call throws.
 */
package daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltelix.browser.entity.dao.History;

import java.util.ArrayList;
import java.util.List;

/** HistoryDao in the form Room generates it. */
public final class HistoryDaoImpl implements HistoryDao {
    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    /**
     * Compiled once and reused; acquire and release must pair, as deleteAll does in its finally
     * block.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM history";
            }
        };
    }

    @Override
    public long insert(final History history) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // INSERT OR ABORT means a row whose id already exists throws instead of replacing, and
            // the transaction then rolls back.
            long _result = insertAdapter.insertAndReturnId(history);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Returns the count of deleted rows, zero on an empty table.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // Released after endTransaction, so the statement goes back for reuse only once the
            // delete has committed or rolled back.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<History> getHistory(final int page, final int pageSize, final int limit) {
        // SQLite reads LIMIT a, b as offset a, count b: page 3 with pageSize 20 and limit 20 skips
        // 40 rows and returns up to 20; page 1 always starts at offset 0.
        final String _sql = "SELECT * FROM history ORDER BY time DESC LIMIT ((? - 1) * ?), ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, page);
        _statement.bindLong(2, pageSize);
        // limit is bound separately from pageSize, so a caller may fetch fewer or more rows than
        // one page width.
        _statement.bindLong(3, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final List<History> _result = new ArrayList<History>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final History _item = new History();
                // A NULL id column becomes a null Long rather than 0.
                _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Binds a History row to the INSERT statement; bind is public for the history insert task. */
    public static final class InsertAdapter extends EntityInsertionAdapter<History> {
        public InsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "INSERT OR ABORT INTO `History` (`id`,`title`,`url`,`time`) VALUES (?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, History value) {
            // Nullable columns bind SQL NULL explicitly; time is a primitive and is always bound
            // as a number.
            if (value.id == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindLong(1, value.id);
            }
            if (value.title == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.title);
            }
            if (value.url == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.url);
            }
            stmt.bindLong(4, value.time);
        }
    }
}
