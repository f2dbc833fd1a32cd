/*
 * Two outcomes of a page load: no rows at all, or a list of rows to show.
 */
package app.contract;

import com.veltelix.browser.entity.dao.History;

import java.util.List;

/** The history screen as the pager that loads its pages sees it. */
public interface HistoryView {
    void showEmptyState();

    void showHistory(List<History> result);
}
