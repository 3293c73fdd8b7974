/*
 * Sends one POST through RequestSender and waits on a latch, since the outcome arrives off the
 * calling thread. The request fails before connecting, so exactly one RequestResult arrives
 * through onResult, and onResponse never receives a ParsedResult.
 */
package com.vivo.unionsdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.net.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpPostTaskTest {

    @Test
    public void postEndsInAFailedResultAtTheHiddenRequestMethod() throws Exception {
        // Both callbacks record and count down, so a second delivery would show up as size 2.
        List<Object> outcomes = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResponse(ParsedResult result) {
                outcomes.add(result);
                done.countDown();
            }

            @Override
            public void onResult(RequestResult result) {
                outcomes.add(result);
                done.countDown();
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("event", "1");
        // setRequestMethod("") throws before any connection is made
        RequestSender.sendRequest("http://report.invalid/post", params, callback, ParsedResult::new);
        // Ten seconds bounds the wait; false would mean no callback ran at all.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0) instanceof RequestResult);
    }
}
