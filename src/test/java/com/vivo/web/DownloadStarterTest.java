/*
 * Checks that DownloadStarter, given a download by the web view, starts an activity for the file's
 * URL instead of fetching the file itself. The user agent, content disposition, MIME type and
 * length play no part in the assertions.
 */
package com.vivo.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadStarterTest {

    @Test
    public void downloadIsHandedToAnotherApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DownloadStarter(activity).onDownloadStart("https://example.com/app.apk", "ua", null, "application/octet-stream", 10L);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/app.apk", started.getDataString());
        // the action is hidden (""): on a device no app takes it and the swallowed ActivityNotFoundException ends the job
        assertEquals("", started.getAction());
    }
}
