/*
 * Runs RecordStore's insert, update and delete on one event record, then checks the outcome once
 * the store's worker thread has run every queued task.
 */
package com.vivo.mobilead.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

    /**
     * Insert, update and delete run as tasks on the store's worker (update/delete are db.UpdateRecordTask/DeleteRecordTask),
     * and read runs in place; the database's hidden name makes every open fail, so nothing is stored and the read is empty.
     */
    @Test
    public void storeRunsItsTasksButTheHiddenDatabaseNameKeepsItEmpty() throws Exception {
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
        RecordStore store = RecordStore.getInstance();
        // The record starts with id -1L, and the check below expects it unchanged because no
        // insert reached the database.
        EventRecord record = new EventRecord("http://r.test/e?x=1", "com.example.game", 1000L, 1, 0, -1L);
        record.setTag("banner");

        store.insertRecord(record);
        store.updateRecord(record);
        store.deleteRecord(record);
        // workerHandler is private, so it is reached by reflection; idling its looper runs the
        // three queued tasks in order before the checks.
        Field worker = RecordStore.class.getDeclaredField("workerHandler");
        worker.setAccessible(true);
        shadowOf(((Handler) worker.get(store)).getLooper()).idle();

        assertEquals(-1L, record.getId());
        // queryRecords runs on the calling thread, so no idle is needed for it, and it comes back
        // empty because nothing was stored.
        assertEquals(0, store.queryRecords().size());
    }
}
