/*
 * SQLiteOpenHelper for the event-record table, created by RecordStore.init; the public constructor
 * chains to schema version 4, and a version change in either direction drops the table and
 * recreates it empty.
 */
package com.vivo.mobilead.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

public final class RecordDbHelper extends SQLiteOpenHelper {

    /**
     * Create a helper object to create, open, and/or manage a database. The database is not actually created or opened until one of {@link #getWritableDatabase} or {@link #getReadableDatabase} is called.
     * @param context 上下文参数。在此使用应用的Context(ContextWrapper)
     */
    public RecordDbHelper(final Context context) {
        // With the application context, the helper never keeps the Activity or Service that was
        // passed in; the file name comes from StringDecryptor.
        this(context.getApplicationContext(), StringDecryptor.decrypt("", ""));
    }

    private RecordDbHelper(final Context context, final String name) {
        this(context, name, (byte) 0);
    }

    /**
     * The byte and char parameters are ignored; they only give these forwarding constructors
     * distinct signatures.
     */
    private RecordDbHelper(final Context context, final String name, final byte unused) {
        this(context, name, '\0');
    }

    private RecordDbHelper(final Context context, final String name, final char unused) {
        // No cursor factory; on first open SQLiteOpenHelper compares version 4 with the stored
        // version to choose onCreate, onUpgrade or onDowngrade.
        super(context, name, null, 4);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));

        try {
            // A failed create is only logged, so opening the database still succeeds without the
            // table.
            db.execSQL(StringDecryptor.decrypt("", ""));
        } catch (final Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e);
        }
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + oldVersion + StringDecryptor.decrypt("", "") + newVersion);
        // For example, a database at version 3 opened here loses all its rows and gets a fresh
        // table.
        if (newVersion > oldVersion) {
            dropTable(db);
            onCreate(db);
        }
    }

    @Override
    public final void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + oldVersion + StringDecryptor.decrypt("", "") + newVersion);
        // This replaces SQLiteOpenHelper's default downgrade, which throws; a version 5 database
        // opened with version 4 is wiped and recreated instead.
        if (newVersion < oldVersion) {
            dropTable(db);
            onCreate(db);
        }
    }

    private static void dropTable(final SQLiteDatabase db) {
        try {
            // Errors are logged and swallowed, so onCreate still runs after a failed drop.
            db.execSQL(StringDecryptor.decrypt("", ""));
        } catch (final Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e);
        }
    }
}
