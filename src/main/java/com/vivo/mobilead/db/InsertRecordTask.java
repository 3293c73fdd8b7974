package com.vivo.mobilead.db;

import android.database.sqlite.SQLiteDatabase;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

final class InsertRecordTask implements Runnable {

    private RecordStore b_3;
    private EventRecord a;

    InsertRecordTask(final RecordStore manager, final EventRecord record) {
        this.b_3 = manager;
        this.a = record;
    }

    @Override
    public final void run() {
        VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + System.currentTimeMillis());
        if (this.a == null) {
            return;
        }

        try {
            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + this.a.getUrl() + StringDecryptor.decrypt("", "") + this.a.getState() + StringDecryptor.decrypt("", "") + this.a.getDetail());

            final SQLiteDatabase db = this.b_3.c();
            final long id = db.insert(StringDecryptor.decrypt("", ""), null, RecordStore.access$1600(this.a));
            this.a.setId(id);

            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + System.currentTimeMillis());

        } catch (final Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e);
        } finally {
            this.b_3.d();
        }
    }
}
