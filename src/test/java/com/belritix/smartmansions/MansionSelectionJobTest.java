package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.fragments.TourSelectionFragment;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** Mansion, then (one language) tour: download from the server with progress, then open it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OlderFlow.PostingResultReceiver.class)
public class MansionSelectionJobTest {

    @Test
    public void picksTheMansionDownloadsItsTourWithProgressAndOpensIt() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            StartApp.startFromLauncher();
            new AssetManagerUtil(app).deleteFile(OlderFlow.sampleTour().getPath());

            MansionSelectionActivity selection = Robolectric.buildActivity(MansionSelectionActivity.class,
                    new Intent(app, MansionSelectionActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            firstCard(selection).performClick();
            shadowOf(Looper.getMainLooper()).idle();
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

    private static View firstCard(MansionSelectionActivity selection) {
        Fragment shown = selection.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView cards = shown.getView().findViewById(R.id.recycler_view);
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        return cards.findViewHolderForAdapterPosition(0).itemView;
    }
}
