/*
 * Holds its owner only as an Object, in a public final field set once by the constructor.
 */
package app.listeners;

import app.history.HistoryAdapter;

/** The history list's row listener; owner is the HistoryFragment whose activity returns the row. */
public final class HistoryClickHandler implements HistoryAdapter.HistoryItemListener {
    public final Object owner;

    public HistoryClickHandler(Object owner) {
        this.owner = owner;
    }
}
