/*
 * Each openDatabase call must be matched by one closeDatabase call, because callers share one
 * counted handle.
 */
package com.vivo.mobilead.db;

import android.database.sqlite.SQLiteDatabase;

/** Reference-counted access to the event-record database (implemented by {@link RecordStore}). */
public interface DatabaseManager {
    SQLiteDatabase openDatabase();

    void closeDatabase();
}
