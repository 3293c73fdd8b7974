/*
 * Process-wide store of EventRecord rows. init builds the RecordDbHelper and a HandlerThread;
 * inserts, updates and deletes are posted as tasks to that thread, while queryRecords reads on the
 * caller's thread. Every access sits between openDatabase and closeDatabase, which share one
 * SQLiteDatabase handle counted by openCount and close it only when the last user finishes. init
 * must run before any write is posted, and openDatabase returns null until it has run.
 */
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

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile RecordStore instance = null;

    /**
     * Set only by init; the write methods post to workerHandler, so they require init to have run
     * first.
     */
    private Handler workerHandler;
    private HandlerThread workerThread;

    /**
     * Number of callers now holding db: the handle opens when the count goes from 0 to 1 and
     * closes when it drops back to 0.
     */
    private AtomicInteger openCount = new AtomicInteger();

    private SQLiteDatabase db;
    private RecordDbHelper helper;

    /**
     * 获取实例
     */
    public static RecordStore getInstance() {
        if (instance == null) {
            synchronized (RecordStore.class) {
                if (instance == null) {
                    instance = new RecordStore();
                }
            }
        }

        return instance;
    }

    @Override
    public final synchronized SQLiteDatabase openDatabase() {
        // Before init there is no helper: null is returned and the count is not touched, so
        // callers must handle a null database.
        if (helper == null) {
            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return null;
        }

        // For example, an insert task opens (count 1) and queryRecords opens (count 2); both get
        // the same handle, and it is closed only by the close that brings the count to 0.
        if (openCount.incrementAndGet() == 1) {
            db = helper.getWritableDatabase();
        }

        return db;
    }

    // 将记录转换为要写入的字段值
    static ContentValues toContentValues(final EventRecord record) {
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

        // A null or empty detail is left out of the values, so that column is not written.
        if (!TextUtils.isEmpty(record.getDetail())) {
            values.put(StringDecryptor.decrypt("", ""), record.getDetail());
        }
        return values;
    }

    @Override
    public final synchronized void closeDatabase() {
        if (helper == null) {
            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return;
        }

        // Once the handle is closed, further closes return here and leave the count unchanged.
        if (db == null) {
            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return;
        }

        if (openCount.decrementAndGet() == 0) {
            db.close();
            db = null;
        }
    }

    /**
     * 初始化
     */
    public final synchronized void init(final Context context) {
        // Synchronized with open and close, so the helper is never replaced during one of them.
        this.helper = new RecordDbHelper(context.getApplicationContext());

        this.workerThread = new HandlerThread(StringDecryptor.decrypt("", ""));

        this.workerThread.start();

        // The handler is bound to the worker's looper, so posted tasks run one at a time, in the
        // order they were posted.
        this.workerHandler = new Handler(this.workerThread.getLooper());
    }

    public final void insertRecord(final EventRecord item) {
        // Returns at once; the row is inserted later on the worker, which also sets the record's
        // id.
        this.workerHandler.post(new InsertRecordTask(this, item));
    }

    /**
     * 查询记录
     */
    public final List<EventRecord> queryRecords() {
        // Runs synchronously on the caller's thread, not on the worker; the open count keeps the
        // handle open while posted writes also use it.
        final List<EventRecord> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            final SQLiteDatabase database = openDatabase();
            // The selection is a single string from StringDecryptor, with no selection arguments.
            final StringBuffer where = new StringBuffer().append(StringDecryptor.decrypt("", ""));

            cursor = database.query(StringDecryptor.decrypt("", ""), null, where.toString(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int retry = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    // A negative stored value becomes 5 and then 6; a stored 2 becomes 3. This
                    // value goes to the constructor, while retryCount below is copied unchanged
                    // from its own column.
                    if (retry < 0) {
                        retry = 5;
                    }
                    retry += 1;

                    final long id = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String data = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String packageName = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final int type = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String tag = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String title = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final String detail = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final int adPosition = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", "")));
                    final EventRecord item = new EventRecord(data, packageName, createTime, type, retry, id);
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
            // Any failure, such as a column missing for getColumnIndexOrThrow or a null database,
            // ends the loop; records already added are still returned.
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (final Exception e) {
                VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            }
            // Always runs, pairing with the openDatabase at the top of the try.
            closeDatabase();
        }

        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + items.size());

        return items;
    }

    /** 更新记录状态 */
    public final void updateRecord(final EventRecord item) {
        // Update, insert and delete are posted to the same worker, so they reach the database in
        // the order they were requested.
        this.workerHandler.post(new UpdateRecordTask(this, item));
    }

    /** 删除记录 */
    public final void deleteRecord(final EventRecord item) {
        this.workerHandler.post(new DeleteRecordTask(this, item));
    }
}
