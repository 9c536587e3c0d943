/*
 * Signs in with passcode 2468 against the server and checks what the shared cache then holds. It
 * must contain user Sample Visitor and Sample Tour as the only tour valid now, and the status must
 * be AuthenticationSuccess. invalidateAuthentication must remove the user. After a second sign-in,
 * every tour's expiry is set to 1 through SQL, and the status check must then report
 * AuthenticationNone and clear the user. The repository, cache and SQL all come from one
 * DataLayerGraph, so they work on the same database.
 */
package com.zalnenor.smartmansions.android.business.interactors

import com.zalnenor.smartmansions.android.DataLayerGraph
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PasscodeSignInJobTest {

    @Test
    fun signInStoresUserStartupCheckKeepsOrClearsItSignOutClearsIt() = runBlocking {
        val graph = DataLayerGraph(RuntimeEnvironment.getApplication())
        val repository = graph.authenticationRepository.get()
        val cache = graph.cacheDataSource.get()
        // Lambdas, so each call runs a fresh flow. Only signIn has the server; status is always
        // read without it.
        val signIn = { DataLayerGraph.withServer { runBlocking { repository.authenticateWithPassword("", "", "2468").last() } } }
        val status = { runBlocking { (repository.fetchAuthenticationStatus().last() as DataState.Success).data } }

        assertEquals(AuthenticationState.AuthenticationSuccess, (signIn() as DataState.Success).data)
        assertEquals("Sample Visitor", cache.getAppUser()!!.userName)
        assertEquals(setOf("Sample Tour"), cache.getAllValidToursForDate(System.currentTimeMillis()).map { it.name }.toSet())
        assertEquals(AuthenticationState.AuthenticationSuccess, status())

        repository.invalidateAuthentication().last()
        assertNull(cache.getAppUser())

        // A stored user whose tours have all run out is cleared by the start-up check.
        signIn()
        // An expiry of 1 ms is earlier than any current time, so no tour is valid today.
        graph.appDatabase.get().openHelper.writableDatabase.execSQL("UPDATE tour SET tourExpiryDate = 1")
        assertEquals(AuthenticationState.AuthenticationNone, status())
        assertNull(cache.getAppUser())
    }
}
