/*
 * Drives MusicService through one playback session on Robolectric's MediaPlayer. The session is a
 * seek to 50 given before anything plays, a toggle that prepares and starts the registered audio,
 * two pause requests and a stop. A listener records every state change and the latest progress
 * values. The test checks the state after each call and the full order of states.
 */
package com.belritix.smartmansions.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belritix.smartmansions.musicplayer.MusicPlayerListener.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPlaybackJobTest {

    /**
     * The path registered with ShadowMediaPlayer; the service must get the same string for the
     * shadow to find its media info.
     */
    private static final String AUDIO = "/data/tour/A/1/SubStops/audio.mp3";

    @Test
    public void playsPausesResumesAndStopsWithProgress() {
        // MediaInfo gives a 10000 ms duration and a 0 ms preparation delay; without it the shadow
        // has no media for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(10000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<State> states = new ArrayList<>();
        // Duration and position from the last progress callback; -1 means none arrived.
        final int[] progress = {-1, -1};
        MusicService service = new MusicService(activity);
        service.addMusicPlayerListener(new MusicPlayerListener() {
            @Override
            public void scrollToCurrentPlayingSong(String descriptionItem) {
            }

            @Override
            public void onMusicPlayerStatusChanged(State state) {
                states.add(state);
            }

            @Override
            public void onMusicPlayerProgressChanged(String descriptionItem, int duration, int position) {
                progress[0] = duration;
                progress[1] = position;
            }
        });

        // Seeking to 50 before playback, with a 10000 ms duration, puts the start position checked
        // below at 5000 or more.
        service.processSeekRequest(50);
        service.processTogglePlaybackRequest(AUDIO);
        // 1.5 seconds of main-looper time let preparation finish and progress updates post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(State.Playing, service.getState());
        assertEquals(10000, service.getProperDuration());
        assertEquals(10000, progress[0]);
        assertTrue("started at the seek asked for before preparing", progress[1] >= 5000);

        service.processPauseRequest();
        assertEquals(State.Paused, service.getState());
        // The second pause request resumes, so pause works as a toggle.
        service.processPauseRequest();
        assertEquals(State.Playing, service.getState());
        service.processStopRequest();
        assertEquals(State.Stopped, service.getState());
        assertEquals(List.of(State.Preparing, State.Playing, State.Paused, State.Playing, State.Stopped), states);
    }
}
