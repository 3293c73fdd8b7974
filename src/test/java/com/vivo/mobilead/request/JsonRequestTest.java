/*
 * Tests how JsonRequest turns a reply into a result, along with three static helpers of
 * RequestExecutor. The helpers read a whole stream, pick a charset from headers, and sign a url.
 */
package com.vivo.mobilead.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.response.AdListParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest {

    @Before
    public void setUp() {
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
    }

    /** A 200 body: the charset comes from a hidden header key, so the default "" is used and decoding fails with 102. */
    @Test
    public void replyBodyStopsAtTheHiddenCharset() {
        // The request takes the url, its parameters and the parser that reads the decoded JSON.
        JsonRequest request = new JsonRequest("http://ads.test/list", new HashMap<String, String>(), new AdListParser());
        // The header names utf-8, yet the reply still fails, so this header is not what decoding
        // uses.
        Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json; charset=utf-8");
        byte[] body = "{\"code\":1,\"data\":[]}".getBytes(StandardCharsets.UTF_8);
        AdRequestException e = assertThrows(AdRequestException.class,
                () -> request.parseResponse(new ResponseData(new ByteArrayInputStream(body), headers)));
        // 102 is the error code the request reports when the body cannot be turned into a result.
        assertEquals(102, e.getErrorCode());
        assertEquals(2, request.getMethod());
        assertEquals("http://ads.test/list", request.getUrl());
    }

    @Test
    public void executorHelpers() throws Exception {
        // 20000 bytes with a 7 at the last index: readBytes must keep reading to the end of the
        // stream, and the final byte shows the tail was not lost.
        byte[] data = new byte[20000];
        data[19999] = 7;
        assertArrayEquals(data, RequestExecutor.readBytes(new ByteArrayInputStream(data)));
        // Even a header with an explicit gbk charset yields the default "def", so getCharset does
        // not pick up this header.
        assertEquals("def", RequestExecutor.getCharset(Collections.singletonMap("Content-Type", "text/html; charset=gbk"), "def"));
        // the signature step stops on a hidden encoding name: the url comes back unsigned
        assertEquals("http://ads.test/c?a=1", RequestExecutor.formatUrl("http://ads.test/c?a=1"));
    }
}
