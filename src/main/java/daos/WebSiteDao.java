/*
 * Room contract for the shortcut table: bulk and single insert, full read, and delete of one
 * shortcut.
 */
package daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.veltelix.browser.entity.dao.WebSite;

import java.util.List;

/** Reads and writes the new-tab shortcuts. WebSiteDaoImpl is its hand-written Room implementation. */
@Dao
public interface WebSiteDao {
    @Insert
    void insertAll(WebSite... sites);

    @Query("SELECT * FROM website")
    List<WebSite> getAll();

    @Insert
    void insert(WebSite site);

    /**
     * Matches the row by primary key.
     */
    @Delete
    void delete(WebSite site);
}
