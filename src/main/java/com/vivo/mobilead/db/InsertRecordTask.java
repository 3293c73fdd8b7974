/*
 * RecordStore.insertRecord posts this Runnable to the store's worker thread, where it turns one
 * EventRecord into ContentValues and inserts it as a new row.
 */
package com.vivo.mobilead.db;

import android.database.sqlite.SQLiteDatabase;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

final class InsertRecordTask implements Runnable {

    private RecordStore store;
    private EventRecord record;

    InsertRecordTask(final RecordStore store, final EventRecord record) {
        this.store = store;
        this.record = record;
    }

    @Override
    public final void run() {
        VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + System.currentTimeMillis());
        // The return comes before the try, so nothing is opened and the finally's closeDatabase is
        // not reached either.
        if (this.record == null) {
            return;
        }

        try {
            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + this.record.getUrl() + StringDecryptor.decrypt("", "") + this.record.getState() + StringDecryptor.decrypt("", "") + this.record.getDetail());

            final SQLiteDatabase db = this.store.openDatabase();
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert failed; either
            // value is written to the record.
            final long id = db.insert(StringDecryptor.decrypt("", ""), null, RecordStore.toContentValues(this.record));
            this.record.setId(id);

            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + System.currentTimeMillis());

        } catch (final Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e);
        } finally {
            // Balances the openDatabase above on success and on exception, so the shared handle
            // can close once the count is back to zero.
            this.store.closeDatabase();
        }
    }
}
