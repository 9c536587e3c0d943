/*
 * Walks the mansion selection home under Robolectric. downloadTheFirstTour grants location
 * permissions, launches the app, deletes the sample tour's content, opens SelectionHomeActivity,
 * taps the first mansion card and then the action on the first tour card. That starts a download
 * shown in FileDownloadDialogFragment. The first test lets the download finish, checks that
 * password 1111 is rejected and 2468 accepted, and opens the started tour. The second recreates
 * the activity mid-download, counts DownloadService starts and runs the one found. Every test runs
 * with OlderFlow's PostingResultReceiver shadow.
 */
package com.zalnenor.android.ui.selection.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.StartApp;
import com.belritix.smartmansions.service.DownloadService;
import com.zalnenor.android.ui.download.FileDownloadDialogFragment;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Mansion, then tour cards; download through FileDownloadDialogFragment; the tour's password; the tour opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.belritix.smartmansions.OlderFlow.PostingResultReceiver.class)
public class SelectionHomeJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = com.belritix.smartmansions.SampleTourJobs.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadsTheMansionsTourAndOpensItWithTheTourPassword() throws Exception {
        SelectionHomeActivity home = downloadTheFirstTour().get();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_download_message") instanceof FileDownloadDialogFragment);
        assertTrue(((TextView) home.getSupportFragmentManager().findFragmentByTag("fragment_download_message").getView()
                .findViewById(R.id.download_progress_text)).getText().toString().matches("Downloading tour\u2026 \\d+% of \\d+ MB"));

        // The password dialog is recognised by its passwordEdit field; by then the tour's content
        // folder must exist.
        com.belritix.smartmansions.OlderFlow.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.passwordEdit) != null);
        assertTrue(com.belritix.smartmansions.OlderFlow.sampleTour().isDirectory());
        Dialog password = ShadowDialog.getLatestDialog();
        EditText edit = password.findViewById(R.id.passwordEdit);
        edit.setText("1111");
        password.findViewById(R.id.enter_password_ok).performClick();
        // A wrong password leaves the dialog showing, and the right one then starts the tour's
        // activity.
        assertTrue(password.isShowing());
        edit.setText("2468");
        password.findViewById(R.id.enter_password_ok).performClick();
        com.belritix.smartmansions.OlderFlow.openTour(shadowOf(home).getNextStartedActivity());
    }

    /** A rotation while the tour downloads starts no second download, and the dialog closes when the one running ends. */
    @Test
    public void aRotationDuringTheDownloadStartsNoSecondOne() throws Exception {
        // The activity is recreated right after the download action was tapped.
        SelectionHomeActivity home = downloadTheFirstTour().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> downloads = new ArrayList<>();
        // getNextStartedService removes each started intent as it is read, until none is left;
        // only DownloadService intents count, and exactly one must be found.
        for (Intent started; (started = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            if (DownloadService.class.getName().equals(started.getComponent().getClassName())) downloads.add(started);
        }
        assertEquals(1, downloads.size());
        // Robolectric does not run started services by itself, so the single captured download is
        // run here.
        Robolectric.buildService(DownloadService.class, downloads.get(0)).create().startCommand(0, 1);
        // The download dialog's removal marks the end of the download that was running.
        com.belritix.smartmansions.OlderFlow.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("fragment_download_message") == null);
        assertTrue(com.belritix.smartmansions.OlderFlow.sampleTour().isDirectory());
    }

    /** From the start, without the sample tour's content: the mansion's tour card, its download action tapped. */
    private static ActivityController<SelectionHomeActivity> downloadTheFirstTour() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        StartApp.startFromLauncher();
        // Without the content, the tour card offers a download rather than opening the tour.
        new AssetManagerUtil(app).deleteFile(com.belritix.smartmansions.OlderFlow.sampleTour().getPath());

        ActivityController<SelectionHomeActivity> controller = Robolectric.buildActivity(SelectionHomeActivity.class,
                new Intent(app, SelectionHomeActivity.class)).setup();
        // Idling lets the first list fill; the first card is a mansion, and tapping it leads to
        // that mansion's tour cards.
        shadowOf(Looper.getMainLooper()).idle();
        firstCard(controller.get()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tour = firstCard(controller.get());
        assertEquals("Sample Tour", ((TextView) tour.findViewById(R.id.card_title)).getText().toString());
        // card_action on the sample tour's card starts the download.
        tour.findViewById(R.id.card_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The list is measured and laid out at 1080 by 1920 because a RecyclerView binds view holders
     * only after layout, and findViewHolderForAdapterPosition(0) returns null before that.
     */
    private static View firstCard(SelectionHomeActivity home) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView cards = shown.getView().findViewById(R.id.recycler_view);
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        return cards.findViewHolderForAdapterPosition(0).itemView;
    }
}
