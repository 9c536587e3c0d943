/*
 * Checks AvailableToursViewModel over a cache filled online first, by the catalogue fetch followed
 * by sign-in with passcode 2468. fetchAllAvailableTours must list Sample Tour, and a search for
 * Sample must give it again. A search with no match must post DataState.Error, not an empty
 * Success. Each await after the first passes the previous result as old, so it waits for the new
 * post instead of returning the earlier value.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import com.zalnenor.smartmansions.android.DataLayerGraph
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyToursJobTest {

    @Test
    fun listsLicensedToursAndSearchesThem() {
        val graph = DataLayerGraph(RuntimeEnvironment.getApplication())
        // As in the app: the catalogue is fetched at start-up, then a passcode licenses its tour.
        DataLayerGraph.withServer { runBlocking {
            graph.appConfigurationRepository.get().fetchCompleteAppConfiguration().last()
            graph.authenticationRepository.get().authenticateWithPassword("", "", "2468").last()
        } }
        val viewModel = AvailableToursViewModel_Factory.create(graph.appConfigurationRepository).get()

        viewModel.fetchAllAvailableTours()
        val all = DataLayerGraph.await(viewModel.dataState)
        assertEquals(listOf("Sample Tour"), (all as DataState.Success).data.map { it.name })

        viewModel.searchAvailableTours("Sample")
        val found = DataLayerGraph.await(viewModel.dataState, all)
        assertEquals(listOf("Sample Tour"), (found as DataState.Success).data.map { it.name })
        viewModel.searchAvailableTours("Nothing like it")
        assertTrue(DataLayerGraph.await(viewModel.dataState, found) is DataState.Error)
    }
}
