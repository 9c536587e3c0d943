package com.belritix.smartmansions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.belritix.smartmansions.data.ride.TUser;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Ride mode: the ride user's tour downloads with its progress bar and then opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OlderFlow.PostingResultReceiver.class)
public class RideDownloadJobTest {

    @Test
    public void downloadsTheRideUsersTourWithProgressThenOpensIt() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            HomeActivity home = (HomeActivity) StartApp.startFromLauncher();
            // the ride user as a ride sign-in sets it
            home.smartMansion.setUser(new TUser(new JSONObject().put("user_name", "Ann").put("tour_name", "SampleTour")
                    .put("tour_link", "http://127.0.0.1:8765/tours/SampleTour.zip")));
            // After this delete, the directory check at the end can only pass if the download
            // wrote the tour again.
            new AssetManagerUtil(app).deleteFile(OlderFlow.sampleTour().getPath());

            DownloadTourActivity ride = Robolectric.buildActivity(DownloadTourActivity.class,
                    new Intent(app, DownloadTourActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog welcome = ShadowDialog.getLatestDialog();
            welcome.findViewById(R.id.button_download).performClick();
            RoundCornerProgressBar bar = ride.findViewById(R.id.download_progress_bar);
            // A one-element array because the lambda can only capture effectively final locals; it
            // keeps the highest progress seen, since only the peak shows that progress was
            // reported at some point.
            float[] most = {0};
            OlderFlow.runUntil(() -> {
                most[0] = Math.max(most[0], bar.getProgress());
                // peek leaves the intent queued, so getNextStartedActivity below still returns it.
                return shadowOf(ride).peekNextStartedActivity() != null;
            });
            assertTrue("progress shown", most[0] > 0);
            assertTrue(OlderFlow.sampleTour().isDirectory());
            OlderFlow.openTour(shadowOf(ride).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }
}
