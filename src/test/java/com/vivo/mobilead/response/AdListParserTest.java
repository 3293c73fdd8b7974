/*
 * Feeds AdListParser and AdParser a server reply and a null reply, and checks what each one throws
 * or returns.
 */
package com.vivo.mobilead.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.vivo.mobilead.request.AdRequestException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdListParserTest {

    /** The code/msg/data keys are hidden: the reply's code reads as MIN_VALUE, not 1, so both parsers reject it. */
    @Test
    public void serverReplyIsRejectedOnTheHiddenCodeKey() throws Exception {
        // A reply with code 1, message "ok" and one ad in data; the parsers do not read these
        // keys, so none of these values reaches them.
        JSONObject reply = new JSONObject().put("code", 1).put("msg", "ok")
                .put("data", new JSONArray().put(new JSONObject().put("adId", "a1")));
        AdRequestException list = assertThrows(AdRequestException.class, () -> new AdListParser().parse(reply));
        // The exception carries the code the parser read, which here is Integer.MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, list.getErrorCode());
        AdRequestException info = assertThrows(AdRequestException.class, () -> new AdParser().parse(reply));
        assertEquals(Integer.MIN_VALUE, info.getErrorCode());
        // The message the parser read is empty, so the exception's message is "".
        assertEquals("", info.getErrorMsg());
    }

    @Test
    public void noReplyObject() throws Exception {
        // The two parsers differ on null: AdListParser throws with code 102, while AdParser
        // returns null.
        assertEquals(102, assertThrows(AdRequestException.class, () -> new AdListParser().parse(null)).getErrorCode());
        assertEquals(null, new AdParser().parse(null));
    }
}
