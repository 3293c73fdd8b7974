/*
 * Runs ReportUtils.reportEvent under Robolectric. Events with an empty id or a null context are
 * dropped before any uuid is made. A full event leaves SdkSettings holding a uuid even though the
 * device id and the upload both fail.
 */
package com.vivo.unionsdk.report;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vivo.device.DeviceIdHelper;
import com.vivo.unionsdk.SdkSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resetting both singletons starts each test as a fresh process; otherwise a uuid stored
        // by an earlier test would make the assertNull fail.
        ReflectionHelpers.setStaticField(SdkSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(ReportManager.class, "instance", null);
    }

    @Test
    public void eventsWithoutIdAreDroppedAndOthersGetTheirUuidInAFreshProcess() {
        ReportUtils.reportEvent(app, "", "T1");
        ReportUtils.reportEvent(null, "order", "T1");
        assertNull(SdkSettings.getInstance(app).getUuid());
        // DeviceIdHelper.getDeviceId throws for its first 10 calls in a process; the report goes on without the id
        ReflectionHelpers.setStaticField(DeviceIdHelper.class, "retryCount", 0);
        // posts to the hidden URL (""): HttpPostTask ends in a MalformedURLException on its own thread
        ReportUtils.reportEvent(app, "order", "T1", "0");
        // The uuid is there as soon as reportEvent returns, so it is stored on the calling thread
        // whatever happens to the upload on its own thread.
        assertNotNull(SdkSettings.getInstance(app).getUuid());
    }
}
