/*
 * Runs TourApplication with StandInConfig's local menus. The home screen's rows must lack the
 * sign-in row. On the About us page, the action-bar help button must fire a view intent whose data
 * is the help URL string.
 */
package com.belritix.smartmansions.app;

import static com.belritix.smartmansions.StandInConfig.clickRow;
import static com.belritix.smartmansions.StandInConfig.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.StandInConfig;
import com.belritix.smartmansions.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** TourApplication, the variant without help and registration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TourApplication.class)
public class TourApplicationJobTest {

    @Test
    public void helpFallsBackToItsLinkAndRegistrationRowsStayHidden() throws Exception {
        StandInServer server = StandInConfig.startServerWithLocalMenus();
        try {
            Activity home = StartApp.startFromLauncher();
            assertFalse(rows(home).contains(home.getString(R.string.menu_btn_sign_in)));
            // clickRow returns the intent the row fired, and StandInConfig.start launches it so
            // the page and its action bar exist.
            Activity page = StandInConfig.start(clickRow(home, "About us"));
            page.findViewById(R.id.action_bar_help_button).performClick();
            // The help intent is read from the application's record of started activities.
            Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, help.getAction());
            assertEquals(page.getString(R.string.action_bar_help_url), help.getDataString());
        } finally {
            server.stop();
        }
    }
}
