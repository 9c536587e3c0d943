/*
 * Walks the sample tour's three stops on TourActivity through their controls: audio play and
 * pause, next and previous, and the second stop's full-screen video and its return position. It
 * then opens the transcript popup and leaves by the back confirmation. page() supplies the view of
 * the stop on screen. Every step after a page change reads it again, because the pager holds
 * fragments for more than one stop.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belritix.smartmansions.displayingbitmaps.ui.ImageDetailFragment;
import com.belritix.smartmansions.ui.gui.activities.MediaPlayerActivity;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TakeTourJobTest {

    /** The view of the page that the pager shows now. */
    static View page(TourActivity tour) {
        int current = ((ViewPager) tour.findViewById(R.id.tour_image_view)).getCurrentItem();
        // The pager keeps neighbouring pages' fragments alive too, so a fragment matches only if
        // its extra_room_position argument equals the current item and its view exists.
        for (Fragment f : tour.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageDetailFragment && f.getView() != null
                    && f.requireArguments().getInt("extra_room_position") == current) {
                return f.getView();
            }
        }
        // Reached when no matching fragment has a view, for example before the page has been
        // created.
        throw new AssertionError("no page " + current);
    }

    @Test
    public void sampleTourPagesPlayTranscriptAndExit() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            TourActivity tour = SampleTourStart.open().get();
            ViewPager pager = tour.findViewById(R.id.tour_image_view);
            assertEquals(3, pager.getAdapter().getCount());
            View view = page(tour);
            assertEquals("1 Front Gate", ((TextView) view.findViewById(R.id.tour_room_details)).getText().toString());
            assertEquals("2", ((TextView) view.findViewById(R.id.tour_room_next_button)).getText().toString());
            assertNotNull(((ImageView) view.findViewById(R.id.imageView)).getDrawable());

            // Play and pause the stop's audio through its controls.
            PlayerControlView controls = view.findViewById(R.id.controls);
            controls.findViewById(R.id.exo_play).performClick();
            // These checks read getPlayWhenReady, the player's request to play, so they hold
            // whether or not the audio has buffered.
            assertTrue(controls.getPlayer().getPlayWhenReady());
            controls.findViewById(R.id.exo_pause).performClick();
            assertFalse(controls.getPlayer().getPlayWhenReady());

            // Next, then previous.
            view.findViewById(R.id.tour_room_next_button).performClick();
            // idleUntil(() -> true) runs the looper once, letting the page change settle before
            // the pager is read.
            SampleTourStart.idleUntil(() -> true);
            assertEquals(1, pager.getCurrentItem());

            // The second stop is a video: it opens full screen in MediaPlayerActivity and comes back at the position left there.
            page(tour).findViewById(R.id.enlarge_button).performClick();
            // getNextStartedActivityForResult is used because the enlarge button starts the player
            // for a result; the same intent is needed later to route the result back.
            Intent videoIntent = shadowOf(tour).getNextStartedActivityForResult().intent;
            assertEquals(MediaPlayerActivity.class.getName(), videoIntent.getComponent().getClassName());
            MediaPlayerActivity video = Robolectric.buildActivity(MediaPlayerActivity.class, videoIntent).setup().get();
            ((PlayerView) video.findViewById(R.id.video_view)).getPlayer().seekTo(1000);
            video.findViewById(R.id.back_arrow).performClick();
            // receiveResult delivers the video screen's result to the tour as its
            // onActivityResult, the path by which the 1000 ms position comes back.
            shadowOf(tour).receiveResult(videoIntent, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
            assertEquals(1, pager.getCurrentItem());
            assertEquals(1000, ((PlayerView) page(tour).findViewById(R.id.tour_video_view)).getPlayer().getCurrentPosition());
            page(tour).findViewById(R.id.tour_room_previous_button).performClick();
            SampleTourStart.idleUntil(() -> true);
            assertEquals(0, pager.getCurrentItem());

            // The transcript opens in its popup, which closes.
            shadowOf(tour).clearNextStartedActivities();
            page(tour).findViewById(R.id.more_menu_button).performClick();
            Intent transcriptIntent = shadowOf(tour).getNextStartedActivity();
            assertEquals(TranscriptPopupActivity.class.getName(), transcriptIntent.getComponent().getClassName());
            TranscriptPopupActivity transcript = Robolectric.buildActivity(TranscriptPopupActivity.class, transcriptIntent).setup().get();
            transcript.findViewById(R.id.trancript_back_button).performClick();
            assertTrue(transcript.isFinishing());

            // Back asks to exit; confirming leaves.
            tour.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Do you want to leave the tour?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            // button2 is the confirming button of the exit dialog; the activity finishes only
            // after the looper runs, hence the wait on isFinishing.
            dialog.findViewById(R.id.button2).performClick();
            SampleTourStart.idleUntil(tour::isFinishing);
            assertTrue(tour.isFinishing());
        } finally {
            server.stop();
        }
    }
}
