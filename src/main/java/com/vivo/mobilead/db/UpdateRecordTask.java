package com.vivo.mobilead.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

public final class UpdateRecordTask implements Runnable {
    private EventRecord record;
    private DatabaseManager dbHelper;

    public UpdateRecordTask(DatabaseManager dbHelper, EventRecord record) {
        this.dbHelper = dbHelper;
        this.record = record;
    }

    public final void run() {
        if(null == record) {
            return;
        }
        try {
            VADLog.d(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(record.getUrl()).append(StringDecryptor.decrypt("", "")).append(record.getName()).append(StringDecryptor.decrypt("", "")).append(record.getId()).append(StringDecryptor.decrypt("", "")).append(record.getState()).toString());

            SQLiteDatabase db = dbHelper.openDatabase();
            ContentValues val = new ContentValues();
            val.put(StringDecryptor.decrypt("", ""), record.getState());

            String whereClause = new StringBuilder(StringDecryptor.decrypt("", "")).append(record.getId()).toString();

            int count = db.update(StringDecryptor.decrypt("", ""), val, whereClause, null);

            VADLog.d(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(record.getId()).append(StringDecryptor.decrypt("", "")).append(count > 0).toString());
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(e).toString());
        } finally {
            dbHelper.closeDatabase();
        }
    }
}
