/*
 * Looks up the WorkSpec for workSpecId through the database's DAO. When it exists and b() holds,
 * the spec is added to the dispatcher's i, keyed by the id, and to j, and then j is handed to k.b.
 */
package work.tracking;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import workmodel.WorkSpec;
import workmodel.WorkSpecDao_Impl;

public final class ForegroundWorkUpdater implements Runnable {

    public final SystemForegroundDispatcher tracker;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundWorkUpdater(SystemForegroundDispatcher tracker, WorkDatabase database, String workSpecId) {
        this.tracker = tracker;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkSpec workSpec = ((WorkSpecDao_Impl) this.database.q()).i(this.workSpecId);
        if (workSpec != null && workSpec.b()) {
            // All three steps share one lock on f, so code synchronized on f sees them together.
            synchronized (this.tracker.f) {
                this.tracker.i.put(this.workSpecId, workSpec);
                this.tracker.j.add(workSpec);
                SystemForegroundDispatcher dispatcher = this.tracker;
                dispatcher.k.b(dispatcher.j);
            }
        }
    }
}
