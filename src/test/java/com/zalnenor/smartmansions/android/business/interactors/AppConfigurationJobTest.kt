/*
 * Fetches the complete app configuration twice through one repository: first with the server
 * running, then after it has stopped. The online result must be marked isUpdated and name Sample
 * Mansions as the first customer. The offline one must not be marked updated, yet give the same
 * tour names and side-menu count, so it was read back from what the first fetch cached. last()
 * takes the flow's final state, and the casts fail unless it is Success.
 */
package com.zalnenor.smartmansions.android.business.interactors

import com.zalnenor.smartmansions.android.DataLayerGraph
import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppConfigurationJobTest {

    @Test
    fun fetchesCachesAndReadsBackOffline() = runBlocking {
        val repository = DataLayerGraph(RuntimeEnvironment.getApplication()).appConfigurationRepository.get()
        // withServer takes a plain block, so the flow is collected with a nested runBlocking
        // inside it.
        val online = DataLayerGraph.withServer { runBlocking { repository.fetchCompleteAppConfiguration().last() } }
        val fetched = (online as DataState.Success<AppConfiguration>).data
        assertTrue(fetched.isUpdated)
        assertEquals("Sample Mansions", fetched.customer.first().name)

        val offline = (repository.fetchCompleteAppConfiguration().last() as DataState.Success<AppConfiguration>).data
        assertFalse(offline.isUpdated)
        assertEquals(fetched.tourDetail.map { it.name }, offline.tourDetail.map { it.name })
        assertEquals(fetched.sideMenuItems.size, offline.sideMenuItems.size)
    }
}
