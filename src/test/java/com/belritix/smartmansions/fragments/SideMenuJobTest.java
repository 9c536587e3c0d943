/*
 * Opens the home screen and clicks through the side menu rows, checking each row's resulting
 * intent, dialog or fragment. The first test uses StandInConfig's local menus, where flags hide or
 * keep rows and each row has a fixed action. The second uses StartApp's server, whose
 * configuration supplies the rows and their order. clickRow returns the intent a row fired, or
 * null when it fires none, and rows gives the visible row titles.
 */
package com.belritix.smartmansions.fragments;

import static com.belritix.smartmansions.StandInConfig.clickRow;
import static com.belritix.smartmansions.StandInConfig.idle;
import static com.belritix.smartmansions.StandInConfig.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belritix.smartmansions.BaseActivity;
import com.belritix.smartmansions.DownloadToursPopupActivity;
import com.belritix.smartmansions.InformationActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.StandInConfig;
import com.belritix.smartmansions.StartApp;
import com.priretra.smartmansions.help.offline.ui.FaqActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/** Side menu job: MainMenuFragment's rows in the home screen's sliding menu. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuJobTest {

    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void localRowsFollowTheirFlagsAndOpenTheirScreens() throws Exception {
        server = StandInConfig.startServerWithLocalMenus();
        BaseActivity home = (BaseActivity) StartApp.startFromLauncher();

        // The menu button opens the sliding menu; a row click closes it again, as checked after
        // About us.
        home.findViewById(R.id.action_bar_menu_button).performClick();
        assertTrue(home.getSlidingMenu().isMenuShowing());
        assertFalse(rows(home).contains("Chat"));              // enable_chat_menu is off
        // Restaurants must appear exactly once, so a duplicated row fails here.
        assertEquals(1, Collections.frequency(rows(home), "Restaurants"));

        Intent about = clickRow(home, "About us");
        assertFalse(home.getSlidingMenu().isMenuShowing());
        assertEquals("ElmsAboutUs.html", about.getStringExtra("DisplayInfo"));
        InformationActivity page = StandInConfig.start(about);
        // The DisplayInfo extra names an asset page, which InformationActivity loads into its
        // WebView from android_asset.
        assertEquals("file:///android_asset/ElmsAboutUs.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.information_container)).getLastLoadedUrl());

        assertEquals(Intent.ACTION_CHOOSER, clickRow(home, "Share").getAction());
        Intent call = clickRow(home, "Call");
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
        assertEquals(home.getString(R.string.main_menu_boston_tour_web_url), clickRow(home, "Boston tours").getDataString());
        assertEquals(DownloadToursPopupActivity.class.getName(), clickRow(home, "Download").getComponent().getClassName());
        // The maps intent is nested in the fired intent's EXTRA_INTENT extra.
        Intent directions = clickRow(home, "Getting here").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://maps.google.com/maps?daddr=1 Sample Street", directions.getDataString());

        // Tutorial and Rate us are checked by their effects: a message dialog and a fragment
        // tagged rating_dialog.
        clickRow(home, "Tutorial");
        assertEquals("No tutorial found for this screen", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickRow(home, "Rate us");
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("rating_dialog"));

        assertEquals(null, clickRow(home, "Tour"));            // home: this is the home screen
        assertFalse(home.isFinishing());
        // Logout first shows the logout warning dialog.
        clickRow(home, "Logout");
        assertEquals(home.getString(R.string.logout_warning_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void rowsTheConfigurationNamesRunTheirActions() throws Exception {
        server = StartApp.startServer();
        Activity home = StartApp.startFromLauncher();

        // Comparing the whole list fixes both which rows the configuration gives and their order.
        assertEquals(java.util.List.of("Add tour", "Manage downloads", "FAQ", "About us", "Feedback", "Rate us", "Log out"),
                rows(home));
        clickRow(home, "Add tour");
        assertNotNull(((BaseActivity) home).getSupportFragmentManager().findFragmentByTag("redeemTour"));
        assertEquals(FaqActivity.class.getName(), clickRow(home, "FAQ").getComponent().getClassName());
        // This About us carries configuration HTML in DisplayWebText, not the asset page name used
        // by the local menu.
        assertTrue(clickRow(home, "About us").getStringExtra("DisplayWebText").startsWith("<h2>About us</h2>"));
        // Feedback: an e-mail to the configuration's FeedbackDetails recipient (AppFeedbackUtils).
        Intent email = clickRow(home, "Feedback").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("feedback@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        clickRow(home, "Log out");
        assertEquals(home.getString(R.string.logout_warning_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
