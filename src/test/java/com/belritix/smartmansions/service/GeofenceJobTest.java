/*
 * Feeds GPS fixes to Robolectric's LocationManager while the sample tour is open and checks that
 * the tour screen receives them and moves its stop pager. A fix inside stop 2's radius moves the
 * pager to page 1. A fix at the cross point switches the ongoing set, shown by a toast, and a
 * later fix then reaches stop 3 at page 2. Each fix is followed by idling, so delivery and page
 * changes finish before the assertions.
 */
package com.belritix.smartmansions.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.viewpager.widget.ViewPager;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.SampleTourJobs;
import com.belritix.smartmansions.TourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GeofenceJobTest {

    @Test
    public void locationInsideAStopsRadiusReachesTheTrackerThroughTheServiceAndMovesTheTourThere() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the tour opens, as every fix below comes from that provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        StandInServer server = SampleTourJobs.startServer();
        try {
            TourActivity tour = SampleTourJobs.openTour(SampleTourJobs.sampleTourIntent("Stop")).get();
            ViewPager stops = tour.findViewById(R.id.tour_image_view);
            assertEquals(0, stops.getCurrentItem());
            // Stop 2 "Garden Fountain" (Main: 40.71330,-74.00550, radius 30 m).
            Location here = new Location(LocationManager.GPS_PROVIDER);
            // About one metre from the stop's centre, well inside its 30 m radius, with 5 m
            // accuracy.
            here.setLatitude(40.71331);
            here.setLongitude(-74.00551);
            here.setAccuracy(5);
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(here);
            SampleTourJobs.idle();
            assertEquals(here, tour.getCurrentLocation());
            assertEquals(1, stops.getCurrentItem());
            // The cross point (CrossPoints: 40.71355,-74.00585, 20 m, set 1 to 2) sets the ongoing set; stop 3 (set 2) then loads.
            here.setLatitude(40.71355);
            here.setLongitude(-74.00585);
            // Passing a copy keeps the later edits to here from changing the fix already
            // delivered.
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(new Location(here));
            SampleTourJobs.idle();
            assertEquals("Update in set value to 2", ShadowToast.getTextOfLatestToast());
            // The next fix, after the set changed, must land on stop 3 at page 2.
            here.setLatitude(40.71380);
            here.setLongitude(-74.00620);
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(new Location(here));
            SampleTourJobs.idle();
            assertEquals(2, stops.getCurrentItem());
        } finally {
            server.stop();
        }
    }
}
