/*
 * After one online fetch and a passcode sign-in, covers two changes made through
 * TourSelectionViewModel. A purchase update must license the houses-en tour. deleteRedeemedTours
 * must then remove the tour's content folder and the rows of the valid tours. Everything comes
 * from one DataLayerGraph, so the view model, the cache and the SQL edit share a database.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import com.zalnenor.smartmansions.android.DataLayerGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TourLicenceJobTest {

    @Test
    fun purchaseLicensesTourAndDeletingRedeemedToursRemovesContentAndRows() {
        val graph = DataLayerGraph(RuntimeEnvironment.getApplication())
        val repository = graph.appConfigurationRepository.get()
        val cache = graph.cacheDataSource.get()
        val viewModel = TourSelectionViewModel_Factory.create(graph.appConfigurationRepository).get()
        DataLayerGraph.withServer { runBlocking {
            repository.fetchCompleteAppConfiguration().last()
            graph.authenticationRepository.get().authenticateWithPassword("", "", "2468").last()
        } }
        runBlocking {
            // A purchase licenses the catalogue tour.
            graph.appDatabase.get().openHelper.writableDatabase.execSQL("UPDATE tour SET isLicenseAvailable = 'No'")
            val tour = cache.getToursConfiguration("houses-en").single()
            assertFalse(tour.isLicenseAvailable)
            // Passes the tour's own purchase ID and path together with the value Yes.
            viewModel.updateTourData(tour.inAppPurchaseID, tour.tourPath, "Yes")
            assertTrue(cache.getToursConfiguration("houses-en").single().isLicenseAvailable)
        }

        // Deleting redeemed tours removes their unpacked content and their rows.
        assertTrue(runBlocking { cache.getAllValidToursForDate(System.currentTimeMillis()) }.isNotEmpty())
        // The folder and a one-byte SampleTour.sqlite are made here, so the delete has content to
        // remove and exists() shows whether it was removed.
        val tourFolder = File(graph.assetManagerUtil.get().contentStoragePath, "SampleTour").apply { mkdirs(); File(this, "SampleTour.sqlite").writeText("x") }
        val done = java.util.concurrent.CountDownLatch(1)
        viewModel.deleteRedeemedTours(object : OnTourDeletionCallback {
            override fun onTourDeletionStarted() {}
            override fun onTourDeletionCompleted() { done.countDown() }
        })
        // Completion comes only by callback, so the main looper is idled in 10 ms steps for up to
        // 10 s. A count of 0 then proves onTourDeletionCompleted ran.
        val end = System.currentTimeMillis() + 10_000
        while (done.count > 0 && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertEquals(0, done.count)
        assertFalse(tourFolder.exists())
        assertEquals(emptyList<Any>(), runBlocking { cache.getAllValidToursForDate(System.currentTimeMillis()) })
    }
}
