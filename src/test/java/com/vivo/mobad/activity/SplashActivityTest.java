/*
 * Drives SplashActivity through Robolectric's activity lifecycle. The tests cover its first screen
 * and permission request, what happens when both permissions are denied or already granted, and
 * how dismissing the ad waits until the activity is resumed again. Each path ends with the splash
 * finishing and starting the next activity, which the shadow activity reports as its next started
 * intent. The main looper is advanced by a set time because the move to the next screen happens
 * only after a delay.
 */
package com.vivo.mobad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.ads.AdResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The launcher as a user meets it; also the README's start command, which prints what it shows. */
    @Test
    public void launch() {
        // setup() runs create, start, post-create, resume and visible, so the views and the
        // permission request exist once it returns.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        TextView title = activity.findViewById(AdResources.ViewIds.tv_title);
        TextView desc = activity.findViewById(AdResources.ViewIds.tv_desc);
        ImageView icon = activity.findViewById(AdResources.ViewIds.img_icon);
        // Printed so the start command shows what the screen holds; none of the assertions depend
        // on it.
        System.out.println("screen: title='" + title.getText() + "' description='" + desc.getText()
                + "' icon set=" + (icon.getBackground() != null));
        assertEquals("Mobad", title.getText().toString());
        assertNotNull(icon.getBackground());

        // The two permission names are hidden (""), so the system answers "denied" for both.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 1024 is the request code the activity passed when it asked for permissions; the result
        // is fed back under the same code so the activity treats it as its own reply.
        assertEquals(1024, request.requestCode);
        // The grant array needs one entry per requested permission in the same order, so it has
        // two entries for the two names requested.
        activity.onRequestPermissionsResult(1024, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Advances the main looper by six seconds so that the delayed step after the denial has
        // run before the next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("next screen: " + next + ", splash finished=" + activity.isFinishing());
        assertNotNull(next);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsLoadTheAdAndFallBackToMainWhenNoneComes() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting before setup makes the activity go straight to loading the ad, which is why
        // splashAd is already set once setup returns.
        shadowOf(app).grantPermissions("");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(activity.splashAd);
        assertFalse(activity.isFinishing());
        // No request is sent: it stops at the hidden network service name (AdUtils:473, getSystemService("") is null).
        // The 3 s fetch timeout then reports no ad, and the splash leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(activity.isFinishing());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dismissLeavesOnlyOnceTheUserIsBack() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        // Pausing first takes the activity out of the resumed state, so onADDismissed only notes
        // the dismissal and the finish waits for the resume below.
        controller.pause();
        activity.onADDismissed();
        assertFalse(activity.isFinishing());
        controller.resume();
        assertTrue(activity.isFinishing());
    }
}
