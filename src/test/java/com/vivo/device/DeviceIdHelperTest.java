package com.vivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.vivo.ad.dialog.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {

    /**
     * The property, OEM class and telephony names are hidden: the id lookup dies on a null TelephonyManager (or, after ten
     * tries, gives up), and AdUtils.getUniqueId answers the default "".
     */
    @Test
    public void deviceIdStopsAtTheHiddenServiceName() {
        assertEquals("", AdUtils.getUniqueId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void propertiesAndModel() {
        assertEquals("def", DeviceIdHelper.getSystemProperty("ro.build.display.id", "def"));
        assertEquals(Build.MODEL, DeviceIdHelper.getDeviceModel());
        assertTrue(DeviceIdHelper.isVivoDevice());
    }
}
