/*
 * The presenter pushes its whole list of sites here in one call.
 */
package browser;

import com.veltelix.browser.entity.dao.WebSite;

import java.util.List;

/** The shortcut grid that SiteListPresenter fills. */
public interface SiteListView {
    void showSites(List<WebSite> sites);
}
