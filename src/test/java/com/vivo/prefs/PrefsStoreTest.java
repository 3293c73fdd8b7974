/*
 * Checks a preference wrapper across its lifecycle: reads fail before open, and open fails on a
 * blank name. After a successful open, writes land in the platform SharedPreferences file of the
 * same name.
 */
package com.vivo.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void openPutGet() {
        Context ctx = RuntimeEnvironment.getApplication();
        // An empty anonymous subclass is used, so every call runs the inherited code unchanged.
        PrefsStore store = new PrefsStore() {
        };
        assertThrows(RuntimeException.class, () -> store.getInt("n", 1));
        assertThrows(RuntimeException.class, () -> store.open(ctx, ""));
        store.open(ctx, "settings");
        store.putInt("n", 4);
        store.putString("s", "x");
        assertEquals(4, store.getInt("n", 1));
        assertEquals("x", store.getString("s", null));
        // Reading the raw file with mode 0 (MODE_PRIVATE) proves open bound the store to the named
        // preferences file.
        assertEquals("x", ctx.getSharedPreferences("settings", 0).getString("s", null));
    }
}
