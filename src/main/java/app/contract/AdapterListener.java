package app.contract;

/** The tab list's adapter as TabManager holds it, told when the tab list changes. */
public interface AdapterListener {
}
