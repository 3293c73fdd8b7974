/*
 * Covers the url helpers of EventRecord and the JSON form of RecordJson: filling placeholder
 * parameters, cutting a url segment, and how the record's fields map to JSON keys.
 */
package com.vivo.mobilead.db;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventRecordTest {

    @Test
    public void replaceParamsFillsNonEmptyValues() {
        // LinkedHashMap keeps insertion order, so the parameters come out in the fixed order e1,
        // c1, c2 seen in the expected url.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("e1", "12");
        // c1 has an empty value, so its "__" placeholder stays as it is. e1 is filled with 12, and
        // c2, which is absent from the url, is appended.
        params.put("c1", "");
        params.put("c2", "40");
        assertEquals("http://r.test/t?e1=12&c1=__&c2=40",
                EventRecord.replaceParams("http://r.test/t?e1=__&c1=__", params));
    }

    /** Hidden segment key: "" is found at index 0, so the segment is the url's first three characters. */
    @Test
    public void parseSegmentStopsAtTheHiddenKey() {
        assertEquals("htt", new EventRecord("http://r.test/t", "com.example.game").parseSegment());
    }

    /** The four keys are hidden, so the JSON keeps one entry: the last value under "". */
    @Test
    public void recordJsonCollapsesOnHiddenKeys() throws Exception {
        RecordJson json = new RecordJson();
        json.setRecordId("7");
        json.setUrl("http://r.test/t");
        json.setExtra("x");
        JSONObject o = json.toJson();
        // Every setter writes under the same key, so each put overwrites the last and only extra's
        // "x" is left.
        assertEquals(1, o.length());
        assertEquals("x", o.getString(""));
    }
}
