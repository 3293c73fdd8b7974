/*
 * Robolectric tests for DeviceIdHelper and for the unique-id path that goes through AdUtils. One
 * test checks that the id lookup ends with an empty answer and leaves an error entry and an info
 * entry under one log tag. The other reads a system property, the device model and the vendor
 * check.
 */
package com.vivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.util.Log;

import com.vivo.ad.dialog.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {

    /**
     * The property, OEM class and telephony names are hidden: the id lookup dies on a null TelephonyManager (or, after ten
     * tries, gives up), and AdUtils.getUniqueId answers the default "".
     */
    @Test
    public void deviceIdStopsAtTheHiddenServiceNameAndLogsItsSteps() {
        // retryCount is static, so it is set to 0 by reflection before the call; that way the
        // lookup starts from its first try whatever ran before.
        ReflectionHelpers.setStaticField(DeviceIdHelper.class, "retryCount", 0);
        assertEquals("", AdUtils.getUniqueId(RuntimeEnvironment.getApplication()));
        // Logger writes under its tag + the caller's: the missing OEM class (hidden name) with its cause, then the serial
        ShadowLog.LogItem error = ShadowLog.getLogs().stream()
                .filter(log -> log.throwable instanceof ClassNotFoundException).findFirst().orElseThrow();
        // The first entry carrying a ClassNotFoundException must be logged at ERROR, and its tag
        // is reused below to find the info entry logged alongside it.
        assertEquals(Log.ERROR, error.type);
        assertTrue(ShadowLog.getLogsForTag(error.tag).stream().anyMatch(log -> log.type == Log.INFO));
    }

    @Test
    public void propertiesAndModel() {
        // The property has no value under Robolectric, so the default "def" passed by the caller
        // comes back.
        assertEquals("def", DeviceIdHelper.getSystemProperty("ro.build.display.id", "def"));
        assertEquals(Build.MODEL, DeviceIdHelper.getDeviceModel());
        // With Robolectric's Build values the vendor check answers true.
        assertTrue(DeviceIdHelper.isVivoDevice());
    }
}
