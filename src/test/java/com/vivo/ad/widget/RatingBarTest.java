/*
 * Two Robolectric tests in a started activity. RatingBar's constructor is expected to throw while
 * setting up its divider colour. An AdButton set as the content view passes a tap's down and up
 * coordinates, along with itself, to its ad loader. firstFrameIn is package-visible and returns
 * the class of the first frame whose name starts with a prefix.
 */
package com.vivo.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingBarTest {

    @Test
    public void constructorStopsAtHiddenDividerColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // RatingBar.java:46 Color.parseColor(hidden "") for the divider
        StringIndexOutOfBoundsException e = assertThrows(StringIndexOutOfBoundsException.class, () -> new RatingBar(activity));
        // Compares the class of the innermost ad-code frame and ignores the line.
        assertEquals(RatingBar.class.getName(), firstFrameIn(e, "com.vivo.ad"));
    }

    @Test
    public void adButtonReportsTouchCoordinatesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdButton button = new AdButton(activity);
        // Set as the content view so that the button is laid out and receives dispatched touches.
        activity.setContentView(button);
        // Slots 0 to 3 hold down x, down y, up x and up y; slot 4 is 1 when the loader received
        // the button itself.
        int[] got = new int[5];
        button.setAdLoader((v, dx, dy, ux, uy, flag) -> {
            got[0] = dx; got[1] = dy; got[2] = ux; got[3] = uy; got[4] = v == button ? 1 : 0;
        });
        // Down at (10, 20), then up at (12, 24) 5 ms later; the loader gets both pairs, so
        // movement between them shows in the result.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 12, 24, 0));
        // Runs anything the tap posted, in case the loader is called from a posted task.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[10, 20, 12, 24, 1]", java.util.Arrays.toString(got));
    }

    static String firstFrameIn(Throwable e, String prefix) {
        // Walks from the top of the stack, so the innermost matching frame wins; null if none
        // matches.
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith(prefix)) {
                return frame.getClassName();
            }
        }
        return null;
    }
}
