/*
 * Drives the tour list popup end to end under Robolectric. A server is started, location
 * permissions are granted and the password flag is stored, so the home screen opens and its first
 * card's purchase button starts DownloadToursPopupActivity. A long press on the first tour row
 * asks for confirmation through PopupActivity, whose result is handed back by hand before the tour
 * folder is checked gone. The row's action then reads as a download, and pressing it and entering
 * the tour password yields the TourActivity intent, whose extras are checked before the tour
 * opens.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** The mansion's tour list popup: delete with confirmation, download, start the tour. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OlderFlow.PostingResultReceiver.class)
public class DownloadToursPopupJobTest {

    @Test
    public void deletesWithConfirmationDownloadsAndStartsTheTour() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            SharedPreferencesManager prefs = new SharedPreferencesManager(app, "smartmantionsprefsfile");
            // Committed before startFromLauncher, so the flag is already stored when the home
            // screen starts.
            prefs.putBoolean("valid_password_already_entered", true);
            prefs.commit();
            HomeActivity home = (HomeActivity) StartApp.startFromLauncher();
            // Lets work posted during start run before the cards are read;
            // findViewHolderForAdapterPosition returns null for a holder that has not been laid
            // out yet.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView cards = home.findViewById(R.id.recycler_view);
            cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_purchase).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DownloadToursPopupActivity popup = Robolectric.buildActivity(DownloadToursPopupActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            ListView list = popup.findViewById(R.id.mantions_list);

            // getView with a null convertView builds a fresh row from the adapter, and its long
            // click starts the confirmation for a result.
            list.getAdapter().getView(0, null, list).performLongClick();
            ShadowActivity.IntentForResult confirm = shadowOf(popup).getNextStartedActivityForResult();
            PopupActivity confirmation = Robolectric.buildActivity(PopupActivity.class, confirm.intent).setup().get();
            confirmation.findViewById(R.id.popup_ok_button).performClick();
            // Robolectric does not pass a result between activities by itself, so the
            // confirmation's code and intent are given to the popup here; the deletion can only be
            // checked after this step.
            shadowOf(popup).receiveResult(confirm.intent, shadowOf(confirmation).getResultCode(), shadowOf(confirmation).getResultIntent());
            assertFalse(OlderFlow.sampleTour().exists());

            // A fresh row is built after the deletion, so the button text reflects the tour's new
            // state and not the view built before it.
            Button action = list.getAdapter().getView(0, null, list).findViewById(R.id.download_tour_action);
            assertEquals(popup.getString(R.string.download_tour_download), action.getText().toString());
            action.performClick();
            OlderFlow.enterTourPassword();

            Intent tour = shadowOf(popup).getNextStartedActivity();
            assertEquals("SampleTour.sqlite", tour.getStringExtra("tour_database_name"));
            assertEquals("East Terrace", tour.getStringExtra("tour_rating_stops"));
            OlderFlow.openTour(tour);
        } finally {
            server.stop();
        }
    }
}
