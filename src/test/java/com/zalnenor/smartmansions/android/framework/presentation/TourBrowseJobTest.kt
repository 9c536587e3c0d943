/*
 * Checks TourSelectionViewModel's two-level browse over a cache filled by one online configuration
 * fetch. FetchFilterInfo for houses must give the second-level filter houses-en, and FetchTours
 * for houses-en must give Sample Tour. searchAvailableFilters for Sample must answer with the
 * first-level filter houses. Filters post to dataState and tours to tourDataState, so the search
 * waits on dataState with the earlier filters as old.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import com.zalnenor.smartmansions.android.DataLayerGraph
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TourBrowseJobTest {

    @Test
    fun browsesFiltersAndToursByBelongsToAndSearchesThem() {
        val repository = DataLayerGraph(RuntimeEnvironment.getApplication()).appConfigurationRepository.get()
        DataLayerGraph.withServer { runBlocking { repository.fetchCompleteAppConfiguration().last() } }
        // The factory takes a Provider, and this lambda always returns the same repository, so the
        // view model reads the cache just filled.
        val viewModel = TourSelectionViewModel_Factory.create { repository }.get()

        viewModel.setStateEvent(SelectionStateEvent.FetchFilterInfo, "houses")
        val filters = DataLayerGraph.await(viewModel.dataState)
        assertEquals(listOf("houses-en"), (filters as DataState.Success).data.map { it.filterID })
        viewModel.setStateEvent(SelectionStateEvent.FetchTours, "houses-en")
        assertEquals(listOf("Sample Tour"), (DataLayerGraph.await(viewModel.tourDataState) as DataState.Success).data.map { it.name })

        // A search answers with the first-level filters that lead to the matching tours.
        viewModel.searchAvailableFilters("Sample")
        assertEquals(listOf("houses"), (DataLayerGraph.await(viewModel.dataState, filters) as DataState.Success).data.map { it.filterID })
    }
}
