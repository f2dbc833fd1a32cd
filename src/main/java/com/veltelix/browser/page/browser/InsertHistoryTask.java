/*
 * Single source that inserts one History row inside a database transaction and emits the new row
 * id. BrowserActivity subscribes it on the io scheduler.
 */
package com.veltelix.browser.page.browser;

import com.veltelix.browser.entity.dao.History;

import daos.HistoryDao;
import daos.HistoryDaoImpl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import androidx.sqlite.db.SupportSQLiteStatement;

import ads.DatabaseProvider;

public final class InsertHistoryTask implements SingleOnSubscribe<Long> {
    public final History history;


    public InsertHistoryTask(History history) {
        this.history = history;
    }

    // Inserts the history row in a transaction and emits its row id
    @Override
    public final void subscribe(SingleEmitter<Long> emitter) throws Exception {
        // The cast holds when DatabaseProvider.database is an AppDatabase_Impl, whose
        // getHistoryDao creates a HistoryDaoImpl.
        HistoryDao dao = DatabaseProvider.database.getHistoryDao();
        HistoryDaoImpl daoImpl = (HistoryDaoImpl) dao;
        daoImpl.database.assertNotSuspendingTransaction();
        daoImpl.database.beginTransaction();
        Long id;
        try {
            HistoryDaoImpl.InsertAdapter adapter = daoImpl.insertAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            long rowId;
            try {
                adapter.bind(statement, history);
                rowId = statement.executeInsert();
            } finally {
                // The statement goes back to the adapter before the transaction ends, even when
                // binding or the insert throws.
                adapter.release(statement);
            }
            daoImpl.database.setTransactionSuccessful();
            id = rowId;
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise the insert is rolled
            // back and the exception leaves subscribe, where SingleCreate delivers it as onError.
            daoImpl.database.endTransaction();
        }
        // The row id is emitted only after a successful commit.
        emitter.onSuccess(id);
    }
}
