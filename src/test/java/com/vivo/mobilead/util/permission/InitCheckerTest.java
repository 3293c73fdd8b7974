/*
 * Exercises the SDK's start-up checks against the Robolectric test application's manifest. One
 * test expects the permission check to throw on the first required permission; the other checks
 * activity lookup both ways. Both call static checkers directly, so no state or call order is
 * shared.
 */
package com.vivo.mobilead.util.permission;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitCheckerTest {

    /** The required permission names are hidden (""): the manifest never requests them, so the check throws at the first. */
    @Test
    public void manifestCheckStopsAtTheHiddenPermissionName() {
        assertThrows(IllegalStateException.class, () -> InitChecker.checkManifest(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void activityDeclaration() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A declared activity returns true, but an undeclared name throws IllegalStateException
        // instead of returning false.
        assertTrue(PermissionChecker.checkActivityDeclared(ctx, "com.vivo.mobad.activity.SplashActivity"));
        assertThrows(IllegalStateException.class, () -> PermissionChecker.checkActivityDeclared(ctx, "com.vivo.mobad.Missing"));
    }
}
