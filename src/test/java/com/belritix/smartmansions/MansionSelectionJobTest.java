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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.fragments.TourSelectionFragment;
import com.sun.net.httpserver.HttpServer;
import com.zalnenor.android.ui.FlagShadow;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Executors;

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
            assertEquals(View.VISIBLE, firstCard(selection).findViewById(R.id.item_downloading_progress).getVisibility());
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
            assertTrue("embedded tour copied at first start", OlderFlow.sampleTour().isDirectory());
            MansionSelectionActivity selection = toursOf(new Intent(app, MansionSelectionActivity.class));
            swipeAndTapTheButton(selection);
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
            start = startWithoutTheTour();
        } finally {
            server.stop();
        }
        // a server that sends the tour zip slowly, so that the download is still running when cancelled
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 1 << 20);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 32; i++) {
                    out.write(new byte[1 << 15]);
                    out.flush();
                    Thread.sleep(200);
                }
            } catch (Exception closedByTheApp) {
                exchange.close();
            }
        });
        slow.start();
        try {
            MansionSelectionActivity selection = toursOf(start);
            firstCard(selection).findViewById(R.id.item_download_button).performClick();
            OlderFlow.runUntil(() -> ((SeekBar) firstCard(selection).findViewById(R.id.download_progress_bar)).getProgress() > 0);
            swipeAndTapTheButton(selection);
            ShadowDialog.getLatestDialog().findViewById(R.id.switch_on).performClick();
            OlderFlow.runUntil(() -> firstCard(selection).findViewById(R.id.item_download_button).isEnabled());
            assertNull("a cancelled download fails silently", shadowOf(selection).getNextStartedActivity());
            assertFalse(OlderFlow.sampleTour().exists());
            assertEquals(app.getString(R.string.download_button_text),
                    firstCard(selection).findViewById(R.id.item_download_button).getContentDescription());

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
        FlagShadow.FLAGS.put(R.bool.iap_enabled, true);
        StandInServer server = SampleTourJobs.startServer();
        try {
            MansionSelectionActivity selection = Robolectric.buildActivity(MansionSelectionActivity.class,
                    startWithoutTheTour()).setup().get();
            OlderFlow.runUntil(() -> selection.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse("wait dialog left", shown instanceof ProgressDialog && shown.isShowing());
            }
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
        new AssetManagerUtil(app).deleteFile(OlderFlow.sampleTour().getPath());
        return new Intent(app, MansionSelectionActivity.class);
    }

    private static MansionSelectionActivity toursOf(Intent intent) {
        MansionSelectionActivity selection = Robolectric.buildActivity(MansionSelectionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        firstCard(selection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return selection;
    }

    private static RecyclerView cards(MansionSelectionActivity selection) {
        Fragment shown = selection.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView cards = shown.getView().findViewById(R.id.recycler_view);
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        return cards;
    }

    private static View firstCard(MansionSelectionActivity selection) {
        return cards(selection).findViewHolderForAdapterPosition(0).itemView;
    }

    /** Swipes the first card left past the button the swipe reveals, then taps that button. */
    private static void swipeAndTapTheButton(MansionSelectionActivity selection) {
        RecyclerView list = cards(selection);
        View row = list.getChildAt(0);
        float x = row.getRight() - 20;
        float y = row.getTop() + 40;
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x - step * 60, y);
            list.draw(canvas);
        }
        touch(list, MotionEvent.ACTION_UP, x - 600, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.draw(canvas);
        // the tap goes where the button is drawn now (the window may have laid the list out again)
        x = row.getRight() - 20;
        y = row.getTop() + 40;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
