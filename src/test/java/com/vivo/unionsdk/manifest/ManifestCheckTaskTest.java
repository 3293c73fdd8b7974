/*
 * Runs the manifest check task and the manifest parser. The task is run on a direct executor, so
 * its background work finishes inside executeOnExecutor. Its failure surfaces only when the main
 * looper runs the posted result.
 */
package com.vivo.unionsdk.manifest;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ManifestCheckTaskTest {

    @Test
    public void checkFailsLoudlyWhenTheReferenceManifestCannotBeOpened() {
        Application app = RuntimeEnvironment.getApplication();
        // the reference manifest's asset name is hidden (""): the check reports it and throws on the main thread
        new ManifestCheckTask(app).executeOnExecutor(Runnable::run);
        // The exception comes out of idle(), so it is thrown by the main-thread step, not the
        // background step.
        assertThrows(IllegalArgumentException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void parserFailsUnderTheHiddenEncoding() {
        Application app = RuntimeEnvironment.getApplication();
        // Well-formed XML with an activity and a meta-data entry, so a null model cannot come from
        // the content.
        String xml = "<manifest><application><activity name=\"a.B\"/><meta-data name=\"k\" value=\"v\"/></application></manifest>";
        ManifestModel model = ManifestParser.parse(app, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // the input's encoding name is hidden: parsing stops at once and reports failure, not an empty manifest
        assertNull(model);
    }
}
