/*
 * Room contract for history rows: insert returns the new row id, deleteAll the number of removed
 * rows, and getHistory pages through rows by time.
 */
package daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.veltelix.browser.entity.dao.History;

import java.util.List;

/** Reads and writes the browser history. HistoryDaoImpl is its hand-written Room implementation. */
@Dao
public interface HistoryDao {
    @Insert
    long insert(History history);

    @Query("DELETE FROM history")
    int deleteAll();

    /** One page of history, newest first; page is 1-based. */
    @Query("SELECT * FROM history ORDER BY time DESC LIMIT ((? - 1) * ?), ?")
    List<History> getHistory(int page, int pageSize, int limit);
}
