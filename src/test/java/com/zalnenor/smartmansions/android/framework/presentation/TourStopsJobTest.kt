/*
 * Copies SampleTour.zip from the assets with copyAssets, then reads SampleTour.sqlite at
 * contentStoragePath/SampleTour through a TourViewModel built by TourViewModelFactory. It expects
 * three stops in order (Front Gate, Garden Fountain, East Terrace), one sub-stop on the first, and
 * the first stop's audio under GroundFloor. It also expects one cross point whose marker lies
 * under MarkerImages. No server is used. Paths are checked by their ending because they begin with
 * the app's files folder.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import com.zalnenor.smartmansions.android.DataLayerGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TourStopsJobTest {

    @Test
    fun loadsStopsSubStopsAndCrossPointsFromTheTourDatabase() {
        val graph = DataLayerGraph(RuntimeEnvironment.getApplication())
        val assets = graph.assetManagerUtil.get()
        assets.copyAssets("", "SampleTour.zip")
        val tourPath = assets.contentStoragePath + "/SampleTour"
        val viewModel = TourViewModelFactory_Factory.create(graph.tourConfigurationRepository).get().create(TourViewModel::class.java)

        val stops = viewModel.fetchTourData("SampleTour.sqlite", tourPath)
        assertEquals(listOf("Front Gate", "Garden Fountain", "East Terrace"), stops.map { it.title })
        assertEquals(1, stops[0].subStops.size)
        assertTrue(stops[0].audioPath.endsWith("SampleTour/GroundFloor/stop1.wav"))
        val crossPoints = viewModel.fetchTourCrossPointData("SampleTour.sqlite", tourPath)
        assertEquals(1, crossPoints.size)
        assertTrue(crossPoints[0].markerPath.endsWith("SampleTour/MarkerImages/crosspoint.png"))
    }
}
