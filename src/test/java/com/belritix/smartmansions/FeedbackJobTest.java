/*
 * Checks the feedback form reached from the tour's last stop in three cases: an unanswered
 * question, online posting to the server, and offline storage on the device. openFromLastStop
 * moves the pager to item 2, checks that the next button now reads as the feedback button, and
 * builds FeedbackActivity from the intent that click starts. send fills three fields and presses
 * submit. The online part runs while the server is up, and the offline part runs after the server
 * is stopped and the network is removed, with the same tour activity serving both.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belritix.smartmansions.database.feedback.FeedbackDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    /** The feedback form as the tour's last stop opens it. */
    static FeedbackActivity openFromLastStop(TourActivity tour) {
        ((ViewPager) tour.findViewById(R.id.tour_image_view)).setCurrentItem(2, false);
        // The condition is always true, so the call is used only for the idling it does, letting
        // the page change settle before the button is read.
        SampleTourStart.idleUntil(() -> true);
        TextView next = TakeTourJobTest.page(tour).findViewById(R.id.tour_room_next_button);
        assertEquals(tour.getString(R.string.app_feedback_button_title), next.getText().toString());
        // Clears earlier started intents, so the next getNextStartedActivity returns the one this
        // click starts and not one left over from opening the tour.
        shadowOf(tour).clearNextStartedActivities();
        next.performClick();
        Intent intent = shadowOf(tour).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    /**
     * With answerQuestion5 false, inputChoice5 is left empty, which the form rejects with a dialog
     * instead of sending; the test then resends the same form with it filled.
     */
    static void send(FeedbackActivity form, boolean answerQuestion5) {
        ((EditText) form.findViewById(R.id.inputChoice1)).setText("guest@example.com");
        ((EditText) form.findViewById(R.id.inputChoice5)).setText(answerQuestion5 ? "The gardens" : "");
        ((EditText) form.findViewById(R.id.inputChoice7)).setText("More stops");
        form.findViewById(R.id.button1).performClick();
    }

    @Test
    public void formIsPostedOnlineKeptOfflineAndChecked() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        TourActivity tour;
        try {
            tour = SampleTourStart.open().get();
            // An unanswered question shows its message.
            FeedbackActivity form = openFromLastStop(tour);
            send(form, false);
            assertEquals("Please fill out the form", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

            // Online: posted to the server.
            send(form, true);
            SampleTourStart.idleUntil(() -> !server.getFeedbackPosts().isEmpty());
            // Index 0 is the only post expected, the one just sent; its values are looked up by
            // the form keys as they stand.
            assertEquals("guest@example.com", server.getFeedbackPosts().get(0).get("entry.432642197"));
            assertEquals("The gardens", server.getFeedbackPosts().get(0).get("entry.233526254"));
        } finally {
            server.stop();
        }
        // Offline: kept on the device.
        shadowOf((ConnectivityManager) tour.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send(openFromLastStop(tour), true);
        FeedbackDBHelper db = new FeedbackDBHelper(tour);
        // Waits until a row appears, then asserts exactly one, so a duplicate insert fails the
        // test.
        SampleTourStart.idleUntil(() -> DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "feedback") > 0);
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "feedback"));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Thank You"));
    }
}
