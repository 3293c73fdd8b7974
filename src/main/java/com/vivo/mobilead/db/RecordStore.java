package com.vivo.mobilead.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RecordStore implements DatabaseManager {

    private static volatile RecordStore a = null;

    private Handler f;
    private HandlerThread e;

    private AtomicInteger b = new AtomicInteger();

    private SQLiteDatabase d;
    private RecordDbHelper c;

    /**
     * 获取实例
     */
    public static RecordStore a() {
        if (a == null) {
            synchronized (RecordStore.class) {
                if (a == null) {
                    a = new RecordStore();
                }
            }
        }

        return a;
    }

    final synchronized SQLiteDatabase c() {
        if (c == null) {
            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return null;
        }

        if (b.incrementAndGet() == 1) {
            d = c.getWritableDatabase();
        }

        return d;
    }

    // 将记录转换为要写入的字段值
    static ContentValues access$1600(final EventRecord record) {
        final ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt("", ""), record.getUrl());
        values.put(StringDecryptor.decrypt("", ""), record.getName());
        values.put(StringDecryptor.decrypt("", ""), record.getCreateTime());
        values.put(StringDecryptor.decrypt("", ""), record.getType());
        values.put(StringDecryptor.decrypt("", ""), record.getState());
        values.put(StringDecryptor.decrypt("", ""), record.getTag());
        values.put(StringDecryptor.decrypt("", ""), record.getTitle());
        values.put(StringDecryptor.decrypt("", ""), record.getPosition());
        values.put(StringDecryptor.decrypt("", ""), record.getRetryCount());

        if (!TextUtils.isEmpty(record.getDetail())) {
            values.put(StringDecryptor.decrypt("", ""), record.getDetail());
        }
        return values;
    }

    @Override
    public final SQLiteDatabase openDatabase() {
        return c();
    }

    @Override
    public final void closeDatabase() {
        d();
    }

    final synchronized void d() {
        if (c == null) {
            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return;
        }

        if (d == null) {
            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return;
        }

        if (b.decrementAndGet() == 0) {
            d.close();
            d = null;
        }
    }

    /**
     * 初始化
     */
    public final synchronized void a(final Context context) {
        this.c = new RecordDbHelper(context.getApplicationContext());

        this.e = new HandlerThread(StringDecryptor.decrypt("", ""));

        this.e.start();

        this.f = new Handler(this.e.getLooper());
    }

    public final void a(final EventRecord item) {
        this.f.post(new InsertRecordTask(this, item));
    }

    /**
     * 查询记录
     */
    public final List<EventRecord> b() {
        final List<EventRecord> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            final SQLiteDatabase database = c();
            final StringBuffer where = new StringBuffer().append(StringDecryptor.decrypt("", ""));

            cursor = database.query(StringDecryptor.decrypt("", ""), null, where.toString(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int retry = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    if (retry < 0) {
                        retry = 5;
                    }
                    retry += 1;

                    final long id = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String data = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String packegeName = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final int type = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String tag = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String title = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String detail = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final int adPosition = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final EventRecord item = new EventRecord(data, packegeName, createTime, type, retry, id);
                    item.setTag(tag);
                    item.setTitle(title);
                    item.setDetail(detail);
                    item.setPosition(adPosition);
                    item.setRetryCount(retryCount);
                    items.add(item);
                }
            } else {
                VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }

        } catch (final Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (final Exception e) {
                VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            }
            d();
        }

        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + items.size());

        return items;
    }

    /** 更新记录状态 */
    public final void b(final EventRecord item) {
        this.f.post(new UpdateRecordTask(this, item));
    }

    /** 删除记录 */
    public final void c(final EventRecord item) {
        this.f.post(new DeleteRecordTask(this, item));
    }
}
