/*
 * Drives the tour screen to its third stop to check the rating dialog's three answers against the
 * shared-preferences flag that records a response. walkToRatingStop and press are the steps each
 * case repeats. One tour screen serves all three cases, so each case starts from the flag state
 * the previous one left.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RatingJobTest {

    /** Walks to the tour's second stop, then its third (East Terrace, the stop the tour names); returns the rating dialog, if shown. */
    static Fragment walkToRatingStop(TourActivity tour) {
        ViewPager pager = tour.findViewById(R.id.tour_image_view);
        // Moving back to the second stop before the third makes the third a fresh page selection
        // on every call, since earlier calls leave the pager on it; false skips the smooth scroll
        // so the change lands at once.
        pager.setCurrentItem(1, false);
        SampleTourStart.idleUntil(() -> true);
        assertNull(tour.getSupportFragmentManager().findFragmentByTag("rating_dialog"));
        pager.setCurrentItem(2, false);
        SampleTourStart.idleUntil(() -> true);
        return tour.getSupportFragmentManager().findFragmentByTag("rating_dialog");
    }

    static void press(TourActivity tour, Fragment dialog, int button) {
        // Any of the dialog's buttons must dismiss it; the null check after idling enforces that.
        dialog.requireView().findViewById(button).performClick();
        SampleTourStart.idleUntil(() -> true);
        assertNull(tour.getSupportFragmentManager().findFragmentByTag("rating_dialog"));
    }

    @Test
    public void ratingDialogAtTheNamedStopRatesGivesFeedbackOrWaits() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            TourActivity tour = SampleTourStart.open().get();
            // The test reads the same preferences file and key that the dialog's answers write,
            // both derived from the package name.
            SharedPreferences prefs = tour.getSharedPreferences(tour.getPackageName(), Context.MODE_PRIVATE);
            String responded = tour.getPackageName() + ".rateAndReviewResponded";

            // Later: nothing recorded, so the next visit asks again.
            press(tour, walkToRatingStop(tour), R.id.show_later);
            assertFalse(prefs.getBoolean(responded, false));

            // Feedback: opens the feedback form and is recorded.
            shadowOf(tour).clearNextStartedActivities();
            press(tour, walkToRatingStop(tour), R.id.feedback);
            assertEquals(FeedbackActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
            assertTrue(prefs.getBoolean(responded, false));
            // With the flag set, the third stop shows no dialog; the Rate case below clears the
            // preferences to get it back.
            assertNull(walkToRatingStop(tour));

            // Rate: the in-app review is asked for (it ends where Play services is missing) and is recorded.
            prefs.edit().clear().commit();
            Fragment dialog = walkToRatingStop(tour);
            assertNotNull(dialog);
            press(tour, dialog, R.id.rate_play_store);
            assertTrue(prefs.getBoolean(responded, false));
            assertFalse(tour.isFinishing());
        } finally {
            server.stop();
        }
    }
}
