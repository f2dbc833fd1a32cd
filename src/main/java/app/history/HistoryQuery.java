/*
 * Runs a paged query on the history table through Room and emits the rows as History objects,
 * newest first by time, with page counted from 1.
 */
package app.history;

import android.database.Cursor;

import daos.HistoryDao;
import daos.HistoryDaoImpl;
import ads.DatabaseProvider;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.veltelix.browser.entity.dao.History;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HistoryQuery implements SingleOnSubscribe<List<History>> {
    public final int page;
    public final int pageSize;

    public HistoryQuery(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void subscribe(SingleEmitter<List<History>> emitter) throws Exception {
        HistoryDao dao = DatabaseProvider.database.historyDao();
        HistoryDaoImpl daoImpl = (HistoryDaoImpl) dao;
        Objects.requireNonNull(daoImpl);
        // The offset is (page - 1) * pageSize. For example, page 3 with pageSize 20 gives LIMIT
        // 40, 20, which returns rows 41 to 60.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM history ORDER BY time DESC LIMIT ((? - 1) * ?), ?", 3);
        // Room binds placeholders from index 1 in order: page and pageSize build the offset, and
        // the second pageSize is the row count.
        query.bindLong(1, page);
        query.bindLong(2, pageSize);
        query.bindLong(3, pageSize);
        daoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = daoImpl.database.query(query);
        ArrayList arrayList;
        try {
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int urlIndex = CursorUtil.getColumnIndex(cursor, "url");
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            // The list is presized to the cursor's row count.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                History history = new History();
                // A null id column stays null on the entity rather than becoming 0.
                if (cursor.isNull(idIndex)) {
                    history.id = null;
                } else {
                    history.id = Long.valueOf(cursor.getLong(idIndex));
                }
                history.title = cursor.getString(titleIndex);
                history.url = cursor.getString(urlIndex);
                history.time = cursor.getLong(timeIndex);
                arrayList.add(history);
            }
        } finally {
            // The cursor and pooled query are released even if reading a row throws; in that case
            // the exception propagates and onSuccess is never called.
            cursor.close();
            query.release();
        }
        // An empty result still succeeds, with an empty list.
        emitter.onSuccess(arrayList);
    }
}
