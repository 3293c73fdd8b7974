/*
 * Checks that VideoPlayerView waits for a surface before opening its source, and that opening then
 * throws a NullPointerException. It borrows the clip helper and RECORDER from
 * VideoPlayerView2Test, so it writes to that class's static events list.
 */
package com.vivo.ad.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sourceOpensWithTheSurfaceAndStopsAtHiddenAudioServiceName() throws Exception {
        VideoPlayerView view = new VideoPlayerView(context);
        view.setCallback(VideoPlayerView2Test.RECORDER);
        // Setting the path alone opens nothing here, unlike VideoPlayerView2, where the same call
        // throws.
        view.setVideoPath(VideoPlayerView2Test.videoFile(context, 3000).toString());
        // no surface yet: nothing is opened
        assertEquals(0, view.playState);

        // Robolectric's fake holder lists the callbacks the view registered, so surfaceCreated can
        // be fired by hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // openSource(): getSystemService(hidden name) is null
            assertThrows(NullPointerException.class, () -> callback.surfaceCreated(holder));
        }
        // Exactly one callback, so the loop above ran the view's own callback and ran it once.
        assertEquals(1, holder.getCallbacks().size());
    }
}
