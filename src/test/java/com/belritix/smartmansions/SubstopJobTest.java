/*
 * Follows a tour stop into its sub-stop list. The stop's substops button must start
 * SubstopActivity with the sub-stops as a parcelable list extra. The first entry's audio is
 * registered with ShadowMediaPlayer so the row's player can prepare. The test plays that row,
 * checks the progress bar and total-length label, and opens the transcript. It then destroys the
 * screen to see the playback service stay playing in the application's audio manager.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.musicplayer.MusicPlayerListener.State;
import com.belritix.smartmansions.musicplayer.PlayerProgressRunnable;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.substop.TourSubStop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubstopJobTest {

    @Test
    public void stopOpensItsSubStopsPlaysOneWithProgressAndItsTranscript() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            TourActivity tour = SampleTourStart.open().get();
            // Cleared so the intent read below is the one the substops button started.
            shadowOf(tour).clearNextStartedActivities();
            TakeTourJobTest.page(tour).findViewById(R.id.tour_browse_substops_button).performClick();
            Intent subStops = shadowOf(tour).getNextStartedActivity();
            assertEquals(SubstopActivity.class.getName(), subStops.getComponent().getClassName());
            ArrayList<TourSubStop> items = subStops.getParcelableArrayListExtra("tour_stop_sub_stops");
            // The host's part: the sub-stop's clip is known to the media framework.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(items.get(0).getAudioPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

            // MediaInfo(3000, 0) above gives the clip a 3000 ms duration and no preparation delay,
            // which is the length the total-length label must show.
            ActivityController<SubstopActivity> controller = Robolectric.buildActivity(SubstopActivity.class, subStops).setup();
            SubstopActivity screen = controller.get();
            ListView list = screen.getListView();
            assertEquals(1, list.getAdapter().getCount());
            // The row is built straight from the adapter rather than found in the laid-out list,
            // so the clicks below go to this view's listeners.
            View row = list.getAdapter().getView(0, null, list);

            // The row plays through its own player; progress reaches the row's bar and labels.
            row.findViewById(R.id.substop_audio_toggle).performClick();
            // 1500 ms of looper time lets the player prepare and the scheduled progress updates
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(100, ((SeekBar) row.findViewById(R.id.substop_audio_progress_bar)).getMax());
            // Compared through getTimeTextFromMS, so the check follows that method's format for
            // 3000 ms.
            assertEquals(PlayerProgressRunnable.getTimeTextFromMS(3000), ((TextView) row.findViewById(R.id.lblTotalLength)).getText().toString());

            row.findViewById(R.id.substop_more_menu_button).performClick();
            assertEquals(TranscriptPopupActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            // Leaving the screen hands the playing service to the app's audio manager for the tour screen.
            controller.pause().stop().destroy();
            assertEquals(State.Playing, ((SmartMansionApplication) screen.getApplication()).getAudioManager().getService("substop_playback").getState());
        } finally {
            server.stop();
        }
    }
}
