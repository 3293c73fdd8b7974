/*
 * Tests ForegroundMonitor, a singleton that follows activity lifecycles to know which activity is
 * current and whether the app is in the foreground. It also keeps pending records of packages,
 * keyed by package name. notifyBackground adds a record on the monitor's worker thread. When an
 * activity starts again, installed packages and records older than interval are dropped, and the
 * package receiver is gone once nothing is pending. The tests reach the worker handler by
 * reflection and idle its looper after each step, so posted tasks have run before the checks.
 */
package com.vivo.mobilead.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ForegroundMonitorTest {
    private static final String PKG = "com.example.game";
    private Application app;
    private ForegroundMonitor monitor;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, "app-1");
        monitor = ForegroundMonitor.getInstance();
        // The monitor is a singleton, so records left by an earlier test would carry over;
        // clearing pending gives each test an empty start.
        monitor.pending.clear();
    }

    private void idleWorker() throws Exception {
        // workHandler is private, and reflection gets its looper so the test can run the worker's
        // queued tasks on demand.
        Field f = ForegroundMonitor.class.getDeclaredField("workHandler");
        f.setAccessible(true);
        shadowOf(((Handler) f.get(monitor)).getLooper()).idle();
    }

    private boolean packageReceiverRegistered() {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof PackageReceiver) {
                return true;
            }
        }
        return false;
    }

    /** Sent to the store for an app, the user comes back with it installed: the record is dropped and the receiver removed. */
    @Test
    public void returnAfterInstallClearsThePendingApp() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // setup() drove the activity through resume, so the monitor has already taken it as
        // current and set foreground.
        assertSame(controller.get(), monitor.currentActivity);
        assertTrue(monitor.foreground);

        // Registers the PackageReceiver explicitly so the test can later see it removed.
        monitor.registerReceiver();
        // The record is added on the worker thread, so the worker must be idled before pending
        // shows it.
        monitor.notifyBackground(PKG);
        idleWorker();
        assertTrue(packageReceiverRegistered());
        assertTrue(monitor.pending.containsKey(PKG));

        // Stopping the only activity puts the app in the background, so foreground turns false.
        controller.pause().stop();
        assertFalse(monitor.foreground);
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        // Installing through the shadow package manager makes PKG count as installed when the
        // monitor next checks.
        shadowOf(app.getPackageManager()).installPackage(info);
        // Taken before the restart; startTime must be at least this value if the return to the
        // foreground set it anew.
        long before = System.currentTimeMillis();
        controller.start().resume();
        // Both loopers are idled, the main one first, so the lifecycle callbacks and any work they
        // hand to the worker have all run.
        shadowOf(Looper.getMainLooper()).idle();
        idleWorker();

        assertTrue(monitor.foreground);
        assertTrue(monitor.startTime >= before);
        assertTrue(monitor.pending.isEmpty());
        assertFalse(packageReceiverRegistered());
    }

    /** The install broadcast's action is hidden: a real PACKAGE_ADDED is ignored and the record stays. */
    @Test
    public void installBroadcastStopsAtTheHiddenAction() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        monitor.notifyBackground(PKG);
        idleWorker();
        // A fresh receiver is called directly, so the result does not depend on one being
        // registered.
        BroadcastReceiver receiver = new PackageReceiver();
        // The intent carries the standard PACKAGE_ADDED action and a package: data uri for PKG;
        // the record staying in place shows the receiver does not act on this action.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        idleWorker();
        assertTrue(monitor.pending.containsKey(PKG));
    }

    /** Records older than the interval are dropped when the app comes back; an app not installed stays pending. */
    @Test
    public void expiredRecordsAreDropped() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // One millisecond past interval makes this record expired when the check runs, while the
        // other is stamped now and stays inside the window.
        monitor.pending.put("com.example.old", new PackageRecord("com.example.old", System.currentTimeMillis() - monitor.interval - 1));
        monitor.pending.put("com.example.new", new PackageRecord("com.example.new", System.currentTimeMillis()));
        // Stop then start triggers the check on the way back to the foreground; neither package is
        // installed, so only age decides which record goes.
        controller.pause().stop().start();
        shadowOf(Looper.getMainLooper()).idle();
        idleWorker();
        assertEquals(1, monitor.pending.size());
        assertTrue(monitor.pending.containsKey("com.example.new"));
    }
}
