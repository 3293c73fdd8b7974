/*
 * Checks DeviceIdCache, which answers device ids by querying on a worker, and IdProviderReader,
 * which it uses to query the id provider.
 */
package com.vivo.mobilead.util.identifier;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdCacheTest {

    /**
     * The support property is hidden, so every device reads as supported; the provider URIs are hidden, so the worker's
     * query finds no provider and answers null, so the caller gets null without waiting out the 2 s limit twice; one slow
     * first answer on a cold machine stays under the bound.
     */
    @Test
    public void idsAreQueriedOnTheWorkerAndStopAtTheHiddenUris() {
        // getInstance is called to set the cache up with the application context; its return value
        // is not needed.
        DeviceIdCache.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(DeviceIdCache.isSupported());
        long start = System.nanoTime();
        assertNull(DeviceIdCache.getGlobalId());
        assertNull(DeviceIdCache.getKeyId());
        // 4000 ms is twice the 2 s limit, so staying under it shows the two reads did not both
        // wait out their full limit.
        assertTrue((System.nanoTime() - start) / 1_000_000 < 4000);
    }

    @Test
    public void readerReturnsNullWithoutAProvider() {
        // With no provider present, queryValue answers null.
        assertNull(new IdProviderReader(RuntimeEnvironment.getApplication()).queryValue(0, null));
    }
}
