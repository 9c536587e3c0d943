/*
 * Exercises the older mansion screen through four flows: a download with progress that opens the
 * tour, a swipe delete of a downloaded tour, a cancelled download followed by a real failure, and
 * billing switched on with no store present. toursOf builds MansionSelectionActivity and taps the
 * first mansion card so the tour list fragment shows. cards and firstCard then reach the tour
 * cards inside that fragment. FlagShadow.FLAGS is static, and the billing test puts
 * R.bool.iap_enabled into it, so tearDown clears it after each test and no later test sees that
 * entry.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.fragments.TourSelectionFragment;
import com.sun.net.httpserver.HttpServer;
import com.zalnenor.android.ui.FlagShadow;
import com.zalnenor.android.ui.Steps;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.StandInServer;

/** Mansion, then (one language) tour: download from the server with progress, cancel, delete, open; billing without a store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {OlderFlow.PostingResultReceiver.class, FlagShadow.class})
public class MansionSelectionJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        FlagShadow.FLAGS.clear();
    }

    @Test
    public void picksTheMansionDownloadsItsTourWithProgressAndOpensIt() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            MansionSelectionActivity selection = toursOf(startWithoutTheTour());
            assertTrue(selection.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TourSelectionFragment);

            View tour = firstCard(selection);
            tour.findViewById(R.id.item_download_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // firstCard is looked up again instead of reusing tour, so the check reads whatever
            // view is bound to position 0 after the click.
            assertEquals(View.VISIBLE, firstCard(selection).findViewById(R.id.item_downloading_progress).getVisibility());
            // A started activity is queued only when the download ends, so runUntil pumps the
            // looper and the started services until one appears; peek leaves it queued for
            // getNextStartedActivity below.
            OlderFlow.runUntil(() -> shadowOf(selection).peekNextStartedActivity() != null);
            assertTrue(OlderFlow.sampleTour().isDirectory());
            OlderFlow.openTour(shadowOf(selection).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    /** Swipe on a downloaded tour, confirm: its content goes and the card offers the download again. */
    @Test
    public void swipeDeletesTheDownloadedTourAfterConfirmation() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            StartApp.startFromLauncher();
            // This test needs the tour already on the device, so it relies on the copy made at
            // first start instead of a download.
            assertTrue("embedded tour copied at first start", OlderFlow.sampleTour().isDirectory());
            MansionSelectionActivity selection = toursOf(new Intent(app, MansionSelectionActivity.class));
            Steps.swipeAndTapTheButton(cards(selection));
            // switch_on is the control that confirms the swipe's dialog; after idling, the folder
            // must be gone and the card's button described as a download again.
            ShadowDialog.getLatestDialog().findViewById(R.id.switch_on).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(OlderFlow.sampleTour().exists());
            assertEquals(app.getString(R.string.download_button_text),
                    firstCard(selection).findViewById(R.id.item_download_button).getContentDescription());
        } finally {
            server.stop();
        }
    }

    /** Cancel a running download by swipe and confirmation: it fails silently, leaves no tour; the next real failure is shown. */
    @Test
    public void cancelledDownloadLeavesNoTourAndALaterFailureIsShown() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        Intent start;
        try {
            // The server from startServer is up only for the app start; the download below runs
            // while Steps.slowServer is up instead.
            start = startWithoutTheTour();
        } finally {
            server.stop();
        }
        HttpServer slow = Steps.slowServer();
        try {
            MansionSelectionActivity selection = toursOf(start);
            firstCard(selection).findViewById(R.id.item_download_button).performClick();
            // Waits for progress above zero, so the cancel lands on a download that has really
            // started.
            OlderFlow.runUntil(() -> ((SeekBar) firstCard(selection).findViewById(R.id.download_progress_bar)).getProgress() > 0);
            Steps.swipeAndTapTheButton(cards(selection));
            ShadowDialog.getLatestDialog().findViewById(R.id.switch_on).performClick();
            // An enabled button marks the cancelled download as over; no activity may have been
            // started for it, which is what failing silently means here.
            OlderFlow.runUntil(() -> firstCard(selection).findViewById(R.id.item_download_button).isEnabled());
            assertNull("a cancelled download fails silently", shadowOf(selection).getNextStartedActivity());
            assertFalse(OlderFlow.sampleTour().exists());
            assertEquals(app.getString(R.string.download_button_text),
                    firstCard(selection).findViewById(R.id.item_download_button).getContentDescription());

            // Stopping the slow server with no delay makes the next download fail for real, and
            // that failure must start PopupActivity; the finally block stops it again to cover an
            // early exit.
            slow.stop(0);
            firstCard(selection).findViewById(R.id.item_download_button).performClick();
            OlderFlow.runUntil(() -> shadowOf(selection).peekNextStartedActivity() != null);
            assertEquals(PopupActivity.class.getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        } finally {
            slow.stop(0);
        }
    }

    /** Billing on, no store here: billing answers unavailable, the screen still comes with no wait dialog left, and buying gets nothing. */
    @Test
    public void withBillingOnAndNoStoreTheScreenOpensAndBuyingGetsNothing() throws Exception {
        // Put before the activity is built, so the billing path is taken from creation on.
        FlagShadow.FLAGS.put(R.bool.iap_enabled, true);
        StandInServer server = SampleTourJobs.startServer();
        try {
            MansionSelectionActivity selection = Robolectric.buildActivity(MansionSelectionActivity.class,
                    startWithoutTheTour()).setup().get();
            OlderFlow.runUntil(() -> selection.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
            // Every dialog shown so far is checked, so a progress dialog still showing after
            // billing answers fails the test.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse("wait dialog left", shown instanceof ProgressDialog && shown.isShowing());
            }
            // The callback fails the test if any code is delivered; five seconds of looper time
            // then give a late answer the chance to arrive.
            selection.buyTour("sample-house", "SampleTour", code -> fail("bought " + code));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(OlderFlow.sampleTour().exists());
        } finally {
            server.stop();
        }
    }

    /** Starts the app and removes the sample tour it copied; returns the intent that opens the older mansion screen. */
    private Intent startWithoutTheTour() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        StartApp.startFromLauncher();
        // Deleting the copy made at first start means each caller begins with the tour absent, so
        // the card offers a download.
        new AssetManagerUtil(app).deleteFile(OlderFlow.sampleTour().getPath());
        return new Intent(app, MansionSelectionActivity.class);
    }

    private static MansionSelectionActivity toursOf(Intent intent) {
        MansionSelectionActivity selection = Robolectric.buildActivity(MansionSelectionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first mansion card and idling swaps in the tour list fragment that cards
        // reads from.
        firstCard(selection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return selection;
    }

    private static RecyclerView cards(MansionSelectionActivity selection) {
        Fragment shown = selection.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView cards = shown.getView().findViewById(R.id.recycler_view);
        // Measured and laid out at a fixed 1080 by 1920 on every call, since without a layout pass
        // the RecyclerView has no view holders and findViewHolderForAdapterPosition returns null.
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        return cards;
    }

    private static View firstCard(MansionSelectionActivity selection) {
        // Position 0 is the only card the tests use; a null holder here would mean the list had no
        // rows after layout.
        return cards(selection).findViewHolderForAdapterPosition(0).itemView;
    }
}
