/*
 * Runs the two ad request tasks synchronously through call(): AdFetchTask for a list of ads and
 * AdInfoTask for a single ad. Their listeners record every callback in calls. Both tasks throw
 * before any callback, so the checks are that the exception escapes call and that calls stays
 * empty.
 */
package com.vivo.mobilead.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.AdConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdFetchTaskTest {
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
        // LIST_URL and INFO_URL are static and writable, so they are pointed at test hosts before
        // a task builds its request.
        AdConstants.LIST_URL = "http://ads.test/list";
        AdConstants.INFO_URL = "http://ads.test/info";
    }

    /** The request is built (params, device info, JsonRequest); the executor stops at AdUtils.isNoNetwork's hidden service name. */
    @Test
    public void adListFetchStopsAtTheHiddenNetworkCheck() {
        AdFetchTask task = new AdFetchTask("pos-1", null, 2, new AdListListener() {
            @Override
            public void onSuccess(List<AdItem> items) {
                calls.add("success");
            }

            @Override
            public void onFailure(int code, String msg) {
                calls.add("failure " + code);
            }
        });
        // The NullPointerException leaves call without going through the listener, so neither
        // onSuccess nor onFailure runs, as the empty list confirms.
        assertThrows(NullPointerException.class, task::call);
        assertEquals(0, calls.size());
    }

    @Test
    public void adInfoFetchStopsAtTheHiddenNetworkCheck() {
        AdInfoTask task = new AdInfoTask("pos-1", new AdInfoListener() {
            @Override
            public void onGet(AdModel adModel) {
                calls.add("get");
            }

            @Override
            public void onFail(int code, String msg) {
                calls.add("fail " + code);
            }
        });
        // The same holds for the single-ad task: the exception escapes and neither onGet nor
        // onFail is called.
        assertThrows(NullPointerException.class, task::call);
        assertEquals(0, calls.size());
    }
}
