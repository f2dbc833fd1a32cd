package app.history;

import app.dao.HistoryDaoImpl;
import ads.DatabaseProvider;
import app.rx.RxEmitter;
import app.rx.RxOnSubscribe;
import app.rx.operators.RxSingleCreate;
import app.sqlite.UpdateStatement;

/**
 * Deletes every history row and emits the number of rows removed.
 */
public final class HistoryCountSubscriber implements RxOnSubscribe<Integer> {
    @Override
    public void subscribe(RxEmitter<Integer> emitter) throws Exception {
        HistoryDaoImpl daoImpl = (HistoryDaoImpl) DatabaseProvider.database.historyDao();
        daoImpl.database.assertNotSuspendingTransaction();
        UpdateStatement statement = daoImpl.deleteAllStatement.acquire();
        // If the update throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // delete back.
        daoImpl.database.beginTransaction();
        int i = 0;
        try {
            i = statement.executeUpdateDelete();
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            daoImpl.deleteAllStatement.release(statement);
        }
        ((RxSingleCreate.CreateEmitter) emitter).onSuccess(i);
    }
}
