/*
 * Run by a SingleCreate when it is subscribed. The delete goes through the DAO's shared prepared
 * statement, which is held from acquire until its release in finally.
 */
package app.history;

import daos.HistoryDaoImpl;
import ads.DatabaseProvider;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes every history row and emits the number of rows removed.
 */
public final class ClearHistoryTask implements SingleOnSubscribe<Integer> {
    @Override
    public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
        HistoryDaoImpl daoImpl = (HistoryDaoImpl) DatabaseProvider.database.historyDao();
        // Throws if the caller is inside a suspending transaction, before any statement is
        // acquired.
        daoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = daoImpl.deleteAllStatement.acquire();
        // If the update throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // delete back.
        daoImpl.database.beginTransaction();
        // Zero only survives when the update threw, and then onSuccess is never reached because
        // the exception leaves subscribe.
        int i = 0;
        try {
            i = statement.executeUpdateDelete();
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            daoImpl.deleteAllStatement.release(statement);
        }
        // Emitted after the transaction has ended and the statement has been released, so the
        // delete is committed when subscribers see the count.
        emitter.onSuccess(i);
    }
}
