/*
 * Follows the older home screen from launch to an open tour. The language popup is started for a
 * result, its second row is picked, and the result is passed back by hand, after which the label
 * must read Español. The first card's demo button opens the password dialog. There, five
 * characters keep OK disabled, a wrong six-character entry shows the error text, and the customer
 * password closes the dialog. The home screen then starts DownloadToursPopupActivity with the
 * mansion id and the auto-download flag. With the sample tour deleted, that popup downloads at
 * once, the tour password is entered, and the tour opens on page 0.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The older home screen: mansion card, language through its popup, redeem by the customer password, the tour downloaded and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OlderFlow.PostingResultReceiver.class)
public class HomeJobTest {

    @Test
    public void choosesALanguageAndRedeemsTheToursToOpenTheMansionsDownloads() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            HomeActivity home = (HomeActivity) StartApp.startFromLauncher();
            shadowOf(Looper.getMainLooper()).idle();

            home.findViewById(R.id.select_language).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            SelectLanguagePopupActivity popup = Robolectric.buildActivity(SelectLanguagePopupActivity.class, pick.intent).setup().get();
            ListView languages = popup.findViewById(R.id.language_list);
            // A null view and position 1 pick the second language; the Español label checked below
            // is what that row sets.
            languages.performItemClick(null, 1, 1);
            shadowOf(home).receiveResult(pick.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
            assertEquals("Español", ((TextView) home.findViewById(R.id.select_language)).getText().toString());

            RecyclerView cards = home.findViewById(R.id.recycler_view);
            RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(0);
            assertEquals("Sample House", ((TextView) card.itemView.findViewById(R.id.card_title)).getText().toString());
            card.itemView.findViewById(R.id.card_demo).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText password = dialog.findViewById(R.id.passwordEdit);
            Button ok = dialog.findViewById(R.id.enter_password_ok);
            // Five characters leave OK disabled and six enable it, so the length rule is checked
            // on both sides of its bound before a wrong but long enough password is tried.
            password.setText("12345");
            assertFalse("a password under six characters is not taken", ok.isEnabled());
            password.setText("123456");
            ok.performClick();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.wrong_password_text).getVisibility());
            // The app's customer_password string is the entry that closes the dialog; the looper
            // is then idled so the dismissal and the next activity start have run before they are
            // checked.
            password.setText(home.getString(R.string.customer_password));
            ok.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(dialog.isShowing());
            assertEquals(View.GONE, home.findViewById(R.id.reedem_tour).getVisibility());
            ShadowActivity.IntentForResult downloads = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(DownloadToursPopupActivity.class.getName(), downloads.intent.getComponent().getClassName());
            assertEquals("sample-house", downloads.intent.getStringExtra("extra_mansion_id"));
            assertTrue(downloads.intent.getBooleanExtra("extra_start_autodownload", false));

            // With the tour's content not on the device, the popup downloads it at once and the tour opens on its first stop.
            new com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil(home).deleteFile(OlderFlow.sampleTour().getPath());
            DownloadToursPopupActivity tours = Robolectric.buildActivity(DownloadToursPopupActivity.class, downloads.intent).setup().get();
            OlderFlow.enterTourPassword();
            TourActivity tour = OlderFlow.openTour(shadowOf(tours).getNextStartedActivity());
            assertEquals(0, ((ViewPager) tour.findViewById(R.id.tour_image_view)).getCurrentItem());
        } finally {
            server.stop();
        }
    }
}
