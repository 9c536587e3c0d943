/*
 * Exercises MapPresenter's direction flow against a recording MapViewable. With the sample tour
 * opened, a complete-direction request from a fixed start must report initiated then success with
 * steps, reach the StandInServer and save directions.json. A second presenter rebuilds the same
 * number of steps from that file. A third request, made after the server stops, must report
 * initiated then failed. Events are kept as strings so their order is checked as one list.
 */
package com.belritix.smartmansions.direction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.akexorcist.googledirection.model.Step;
import com.belritix.smartmansions.SampleTourJobs;
import com.google.android.gms.maps.model.LatLng;
import com.zalnenor.android.ui.navigation.model.WayPointManagerImpl;
import com.zalnenor.android.ui.navigation.presenter.MapPresenter;
import com.zalnenor.android.ui.navigation.view.MapViewable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TurnByTurnJobTest {

    /** Records what reaches the view (the map fragment's part, which needs Play services' map). */
    static class View implements MapViewable {
        /**
         * Callback names in arrival order; steps holds the last successful step list and stays
         * null until one arrives.
         */
        final List<String> events = new ArrayList<>();
        List<Step> steps;

        @Override public void onDirectionRequestInitiated() { events.add("initiated"); }
        @Override public void onDirectionRequestComplete() { events.add("complete"); }
        @Override public void onDirectionRequestFailed() { events.add("failed"); }
        @Override public void onDirectionSuccess(List<Step> stepList) { events.add("success"); steps = stepList; }
    }

    @Test
    public void routeOverTheTourWaypointsComesBackAsStepsIsCachedAndAFailureReachesTheViewOnlyAsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = SampleTourJobs.startServer();
        View view = new View();
        try {
            // The tour screen stores the tour's waypoints.txt on opening.
            assertFalse(SampleTourJobs.openTour(SampleTourJobs.sampleTourIntent("Stop")).get().isFinishing());
            MapPresenter presenter = new MapPresenter(app, view, new WayPointManagerImpl(app), false);
            presenter.startCompleteDirectionMode(new LatLng(40.7127, -74.0061));
            // Idles up to 50 times and stops as soon as steps arrive.
            for (int i = 0; i < 50 && view.steps == null; i++) SampleTourJobs.idle();
        } finally {
            server.stop();
        }
        assertEquals("[initiated, success]", view.events.toString());
        assertFalse(view.steps.isEmpty());
        assertTrue(server.getDirectionRequests().size() > 0);
        // The server is stopped by now, so the presenter below can only rebuild its steps from
        // this saved file.
        assertTrue(new File(app.getFilesDir(), "directions.json").isFile());

        View cached = new View();
        new MapPresenter(app, cached, new WayPointManagerImpl(app), false).showDirectionFromJson();
        assertEquals(view.steps.size(), cached.steps.size());

        View failing = new View();
        // With the server stopped, this request cannot be answered.
        new MapPresenter(app, failing, new WayPointManagerImpl(app), false).startCompleteDirectionMode(new LatLng(40.7127, -74.0061));
        // Waits for a second event, which must be failed rather than success.
        for (int i = 0; i < 50 && failing.events.size() < 2; i++) SampleTourJobs.idle();
        assertEquals("[initiated, failed]", failing.events.toString());
    }
}
