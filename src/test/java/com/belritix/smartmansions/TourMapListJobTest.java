/*
 * Drives one user path through the tour map screen under Robolectric. It opens the sample tour and
 * steps to TourMapActivity, then uses the map segment's extra button. It then switches to the list
 * segment, filters the list by search, picks a stop, hands the map's result back to the tour and
 * checks that the tour's pager moved. The server from SampleTourJobs is stopped in finally, so a
 * failing assertion does not leave it running for later tests.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import android.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.belritix.smartmansions.fragments.TourListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TourMapListJobTest {

    @Test
    public void tourOpensMapListWhoseSearchFiltersStopsAndChoosingOneMovesTheTour() throws Exception {
        StandInServer server = SampleTourJobs.startServer();
        try {
            TourActivity tour = SampleTourJobs.openTour(SampleTourJobs.sampleTourIntent("List")).get();
            TourMapActivity map = SampleTourJobs.next(tour, TourMapActivity.class).get();
            // Near me: on the map segment the extra button offers places; the chosen one is searched in the maps app.
            ((CompoundButton) map.findViewById(R.id.toggle_button).findViewWithTag("showMapView")).setChecked(true);
            SampleTourJobs.idle();
            TextView extra = map.findViewById(R.id.floor_navigation_extra_button);
            extra.performClick();
            // Item 1 of the latest dialog is the choice expected to start a geo: search, which is
            // the next started activity asserted below.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            assertEquals("geo:0,0?q=parking", shadowOf(map).getNextStartedActivity().getDataString());
            ((CompoundButton) map.findViewById(R.id.toggle_button).findViewWithTag("showListView")).setChecked(true);
            // The segment switch posts work to the main looper, and idling lets the fragment swap
            // finish before the list fragment and its views are looked up.
            SampleTourJobs.idle();
            TourListFragment list = (TourListFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            ExpandableListView stops = list.getView().findViewById(R.id.map_floor_item_list);
            // Before any query, group 0 holds three stops; the search below must shrink this to
            // one group with one child.
            assertEquals(3, stops.getExpandableListAdapter().getChildrenCount(0));
            map.onSearchButtonClicked();
            ((SearchView) map.findViewById(R.id.search)).setQuery("fountain", true);
            SampleTourJobs.idle();
            assertEquals(1, stops.getExpandableListAdapter().getGroupCount());
            assertEquals(1, stops.getExpandableListAdapter().getChildrenCount(0));
            list.onChildItemClick(0, 0);
            assertTrue(map.isFinishing());
            // Robolectric does not deliver a finishing activity's result on its own, so the map's
            // result code and intent are passed to the tour by hand.
            shadowOf(tour).receiveResult(new android.content.Intent(tour, TourMapActivity.class), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
            SampleTourJobs.idle();
            assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
            // Index 1 shows the tour moved off its first page to the stop chosen from the filtered
            // list.
            assertEquals(1, ((ViewPager) tour.findViewById(R.id.tour_image_view)).getCurrentItem());
        } finally {
            server.stop();
        }
    }
}
