/*
 * Checks the floor map screen of a tour that has no MarkerImages folder. The folder is deleted
 * from the sample tour's content before the tour opens, so only the image floor map is expected.
 * The test checks that the enlarge button shows and hides the full-screen image. It then switches
 * the toggle to the room list fragment, picks the third room, and feeds the floor screen's result
 * back to the tour, whose pager must then stand on item 2.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.fragments.FloorListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
public class FloorMapJobTest {

    @Test
    public void tourWithoutMarkerImagesOpensFloorMapImageAndListWhoseRoomChoiceMovesTheTour() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            Intent intent = SampleTourJobs.sampleTourIntent("Map");
            // A tour without MarkerImages/ has image floor maps only.
            try (java.util.stream.Stream<java.nio.file.Path> walk = Files.walk(new File(SmartMansion.getContentStoragePath(), "SampleTour/MarkerImages").toPath())) {
                walk.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
            TourActivity tour = SampleTourJobs.openTour(intent).get();
            FloorMapActivity floors = SampleTourJobs.next(tour, FloorMapActivity.class).get();
            assertNotNull(((ImageView) floors.findViewById(R.id.floor_map_image)).getDrawable());
            // Enlarge shows the floor image over the screen; a tap on it closes it again.
            floors.findViewById(R.id.enlarge_button).performClick();
            ImageView enlarged = floors.findViewById(R.id.expanded_image);
            assertEquals(View.VISIBLE, enlarged.getVisibility());
            assertNotNull(enlarged.getDrawable());
            enlarged.performClick();
            SampleTourJobs.idle();
            assertEquals(View.GONE, enlarged.getVisibility());

            ((ToggleButton) floors.findViewById(R.id.toggle_button)).setChecked(true);
            SampleTourJobs.idle();
            FloorListFragment list = (FloorListFragment) floors.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            ListView rooms = list.getListView();
            assertEquals(3, rooms.getAdapter().getCount());
            // Position 2 of the 3 rows is the last room, and the same number is expected as the
            // pager's item after the result is delivered.
            rooms.performItemClick(null, 2, 2);
            assertTrue(floors.isFinishing());
            // Robolectric does not deliver a finished activity's result, so the floor screen's
            // code and intent are handed to the tour here with a fresh intent naming
            // FloorMapActivity.
            shadowOf(tour).receiveResult(new Intent(tour, FloorMapActivity.class), shadowOf(floors).getResultCode(), shadowOf(floors).getResultIntent());
            SampleTourJobs.idle();
            assertEquals(2, ((ViewPager) tour.findViewById(R.id.tour_image_view)).getCurrentItem());
        } finally {
            server.stop();
        }
    }
}
