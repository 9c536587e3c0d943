/*
 * Robolectric tests that open the About us row from the launcher's home screen and drive its
 * action bar. The first test starts a server with local menus and checks each control against its
 * flag, then checks the stop tutorial on a tour page. The second uses StartApp's server and
 * expects a remote top menu in place of the local controls. Both tests store the server in a field
 * so the After method can stop it.
 */
package com.belritix.smartmansions;

import static com.belritix.smartmansions.StandInConfig.clickRow;
import static com.belritix.smartmansions.StandInConfig.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priretra.smartmansions.help.offline.ui.FaqActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/** Action bar job (BaseActivity) on an information page opened from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarJobTest {

    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void localControlsByTheirFlags() throws Exception {
        server = StandInConfig.startServerWithLocalMenus();
        BaseActivity page = StandInConfig.start(clickRow(StartApp.startFromLauncher(), "About us"));

        assertEquals(View.GONE, page.findViewById(R.id.action_bar_text).getVisibility());   // flag off
        page.findViewById(R.id.action_bar_help_button).performClick();
        assertEquals(FaqActivity.class.getName(), nextStarted());   // offline help is on
        page.findViewById(R.id.action_bar_info_button).performClick();
        idle();
        // idle lets the pending fragment transaction run before the lookup by tag.
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("app_info_fragment"));
        page.findViewById(R.id.action_bar_tutorial_button).performClick();
        // This page has no tutorial, so the tap ends in an alert with this text.
        assertEquals("No tutorial found for this screen", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // On a tour's stop page the tutorial button shows the stop tutorial; a tap on it closes it.
        TourActivity tour = SampleTourStart.open().get();
        tour.findViewById(R.id.action_bar_tutorial_button).performClick();
        idle();
        // requireView needs the fragment's view, which exists only after the idle above;
        // getCreatedFromResId checks which drawable was loaded.
        ImageView image = tour.getSupportFragmentManager().findFragmentByTag("tutorial_fragment").requireView().findViewById(R.id.tutorial_image);
        assertEquals(R.drawable.tutorial_stop, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        idle();
        // Removal is also applied only on idle.
        assertNull(tour.getSupportFragmentManager().findFragmentByTag("tutorial_fragment"));
    }

    @Test
    public void remoteTopMenuReplacesTheLocalControls() throws Exception {
        server = StartApp.startServer();
        Activity page = StandInConfig.start(clickRow(StartApp.startFromLauncher(), "About us"));

        // The remote menu hides the title and info button; its first text slot reads Help and
        // opens the same FaqActivity as the local help button.
        assertEquals(View.GONE, page.findViewById(R.id.action_bar_title).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.action_bar_info_button).getVisibility());
        TextView help = page.findViewById(R.id.action_bar_text_one);
        assertEquals("Help", help.getText().toString());
        help.performClick();
        assertEquals(FaqActivity.class.getName(), nextStarted());
    }

    /**
     * getNextStartedActivity also removes that start from the queue, so each call sees the next
     * one.
     */
    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
