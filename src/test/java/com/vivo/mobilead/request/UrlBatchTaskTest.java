/*
 * Tests the tasks that make sure an ad's images are on disk. UrlRequest writes a downloaded body
 * into DiskCache. UrlBatchTask and UrlPreloadTask answer 0 when every image they need is cached,
 * and 1 when there is no image to fetch. An image that is still missing sends them to the network,
 * where the run ends in a NullPointerException.
 */
package com.vivo.mobilead.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.manager.VivoAdManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UrlBatchTaskTest {
    private static final String IMG1 = "http://cdn.test/batch/1.png";
    private static final String IMG2 = "http://cdn.test/batch/2.png";

    @Before
    public void setUp() {
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
    }

    /**
     * Builds a small valid PNG so that getBitmap can decode what the cache holds.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Builds an AdItem from JSON with an adId and a material object whose imageUrls array lists
     * the given urls, so the batch task has images to check.
     */
    private static AdItem item(String... urls) throws Exception {
        return new AdItem(new JSONObject().put("adId", "ad-1")
                .put("material", new JSONObject().put("imageUrls", new org.json.JSONArray(urls))));
    }

    /** A downloaded body goes into the disk cache; once every image is cached the batch task succeeds without a request. */
    @Test
    public void cachedMaterialLoads() throws Exception {
        for (String url : new String[]{IMG1, IMG2}) {
            // parseResponse on a UrlRequest stores the body in DiskCache under the request's url;
            // empty headers are enough for this.
            new UrlRequest(url).parseResponse(new ResponseData(new ByteArrayInputStream(png()), Collections.<String, String>emptyMap()));
        }
        assertTrue(DiskCache.getInstance().contains(IMG1));
        assertNotNull(DiskCache.getInstance().getBitmap(IMG2));
        // Both images are cached, so the batch returns 0 without sending any request.
        assertEquals(0, new UrlBatchTask(item(IMG1, IMG2)).call());
        // UrlPreloadTask does the same for a single url.
        assertEquals(0, new UrlPreloadTask(IMG1).call());
    }

    @Test
    public void missingMaterialFails() throws Exception {
        // An item with no material object has no images, and the task answers 1.
        assertEquals(1, new UrlBatchTask(new AdItem(new JSONObject().put("adId", "ad-2"))).call());
        // A null url also answers 1 rather than throwing.
        assertEquals(1, new UrlPreloadTask(null).call());
    }

    /** An image not yet cached needs the network; the executor stops at AdUtils.isNoNetwork's hidden service name. */
    @Test
    public void uncachedMaterialStopsAtTheHiddenNetworkCheck() throws Exception {
        String url = "http://cdn.test/batch/missing.png";
        // Confirms this url is not cached, so the task has to go to the network for it.
        assertFalse(DiskCache.getInstance().contains(url));
        // One uncached image is enough to send the batch to the network, whether IMG1 is cached or
        // not.
        assertThrows(NullPointerException.class, () -> new UrlBatchTask(item(IMG1, url)).call());
        // UrlChecker.isReachable goes through the same network check and fails the same way.
        assertThrows(NullPointerException.class, () -> UrlChecker.isReachable(url));
    }
}
