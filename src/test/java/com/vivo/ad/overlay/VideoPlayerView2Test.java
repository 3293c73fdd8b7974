/*
 * Robolectric tests of VideoPlayerView2 and PlaybackListener, with ShadowMediaPlayer providing
 * playback. videoFile registers a temp file as a clip of a given length, and RECORDER logs each
 * lifecycle call into the static events list. One test expects setVideoPath to throw. The others
 * drive the view's player directly, hand it a PlaybackListener, and check the order of lifecycle
 * calls, the duration and the paused position. They also check playbackState after completion,
 * after repeated ready reports and after an error.
 */
package com.vivo.ad.overlay;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.vivo.a.a.a.d.c_2;
import com.vivo.a.a.a.g.e;
import com.vivo.a.a.a.k.i;
import com.vivo.a.a.a.k.k;
import com.vivo.a.a.a.t;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerView2Test {
    /**
     * Static and shared with VideoPlayerViewTest through RECORDER, so tests that assert on it
     * clear it first.
     */
    static final List<String> events = new ArrayList<>();

    static final AdLifecycle RECORDER = new AdLifecycle() {
        public void onPrepared() { events.add("prepared"); }
        public void onStart() { events.add("start"); }
        public void onResume() { events.add("resume"); }
        public void onCompleted() { events.add("completed"); }
        // Only the extra code is recorded, e.g. error 99 for an unregistered file.
        public void onError(int what, int extra, String msg) { events.add("error " + extra); }
    };

    private final Context context = RuntimeEnvironment.getApplication();

    // A short video file; Robolectric's MediaPlayer plays it as a clip of the given length.
    static Uri videoFile(Context context, int durationMs) throws Exception {
        // A new temp file on every call, so clips of different lengths never share a path.
        File file = File.createTempFile("video", ".mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Uri uri = Uri.fromFile(file);
        // MediaInfo(durationMs, 0) makes the clip last durationMs and take 0 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return uri;
    }

    private e source(Uri uri) {
        return new e(uri, new k(context, "ua", new i()), new c_2());
    }

    @Test
    public void setVideoPathStopsAtHiddenAudioServiceName() throws Exception {
        VideoPlayerView2 view = new VideoPlayerView2(context);
        view.setCallback(RECORDER);
        String path = videoFile(context, 3000).toString();
        // releasePlayer(): getSystemService(hidden name) is null
        assertThrows(NullPointerException.class, () -> view.setVideoPath(path));
        // The failed call leaves the view not playing.
        assertFalse(view.isPlaying());
    }

    @Test
    public void playerEventsReachTheLifecycleThroughPlaybackListener() throws Exception {
        events.clear();
        VideoPlayerView2 view = new VideoPlayerView2(context);
        view.setCallback(RECORDER);
        t player = view.getPlayer();
        player.a(new PlaybackListener(view));
        player.a(true);
        player.a(source(videoFile(context, 2000)));
        // start() is called before preparation runs, which is why start and resume are logged
        // before prepared.
        view.start();
        shadowOf(getMainLooper()).idle();
        // The duration is the 2000 ms registered for the file.
        assertEquals(2000, view.getDuration());
        assertEquals(asList("start", "resume", "prepared"), events);

        // 2500 ms of looper time goes past the 2000 ms end of the clip, so completed follows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(asList("start", "resume", "prepared", "completed"), events);
        // 5 is the state completion leaves; the tests below see 2 while playing and -1 after an
        // error.
        assertEquals(5, view.playbackState);
    }

    @Test
    public void resumeContinuesFromThePausedPosition() throws Exception {
        VideoPlayerView2 view = new VideoPlayerView2(context);
        t player = view.getPlayer();
        player.a(true);
        player.a(source(videoFile(context, 10000)));
        shadowOf(getMainLooper()).idle();
        // Prepared, then 1000 ms of looper time played.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));

        view.pause();
        // Expected between 1000 and 2000 ms: at least the second that played, and under a further
        // second.
        int paused = view.getCurrentPosition();
        // Three seconds pass while paused, and the position must not move.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        view.resume();
        shadowOf(getMainLooper()).idle();

        assertTrue(paused >= 1000 && paused < 2000);
        // After resume and an idle with no time advanced, the position still equals the paused
        // one.
        assertEquals(paused, view.getCurrentPosition());
    }

    /** Ready again after buffering or a resume: the view stays playing and is prepared once. */
    @Test
    public void laterReadyStatesKeepPlayingWithoutPreparingAgain() {
        events.clear();
        VideoPlayerView2 view = new VideoPlayerView2(context);
        view.setCallback(RECORDER);
        // Driven directly, without a player, so the same report can be fed repeatedly.
        PlaybackListener listener = new PlaybackListener(view);
        for (int i = 0; i < 3; i++) {
            // The same (true, 3) report, three times in a row.
            listener.a(true, 3);
        }
        // Only the first report prepares; the later ones add nothing to events.
        assertEquals(asList("prepared"), events);
        // The view stays in state 2, the playing state, after all three reports.
        assertEquals(2, view.playbackState);
    }

    @Test
    public void playerErrorIsFatalForTheLifecycle() {
        events.clear();
        VideoPlayerView2 view = new VideoPlayerView2(context);
        view.setCallback(RECORDER);
        t player = view.getPlayer();
        player.a(new PlaybackListener(view));
        // no media registered for this file: the player reports an error
        player.a(source(Uri.fromFile(new File("missing.mp4"))));
        shadowOf(getMainLooper()).idle();
        // The extra code 99 reaches the lifecycle; what and the message are not recorded.
        assertEquals(asList("error 99"), events);
        // -1 is the state an error leaves the view in.
        assertEquals(-1, view.playbackState);
    }
}
