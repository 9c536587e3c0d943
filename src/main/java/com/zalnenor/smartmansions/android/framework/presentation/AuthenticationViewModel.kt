/*
 * Exposes authentication status and the signed-in user to the UI as LiveData, fed by flows from
 * AuthenticationRepository. Each public method launches a coroutine in viewModelScope that
 * collects one repository flow and stores every emitted DataState in a private MutableLiveData.
 * Status fetching, password login and invalidation all write the same status stream, so the most
 * recently set value wins. Collection stops when the ViewModel is cleared.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.interactors.AuthenticationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    private val authenticationRepository: AuthenticationRepository
) : ViewModel() {
    /**
     * Backing field shared by three writers; the UI only sees the read-only view below.
     */
    private val _authenticationStatus = MutableLiveData<DataState<AuthenticationState>>()
    val authenticationStatus: LiveData<DataState<AuthenticationState>>
        get() = _authenticationStatus

    private val _authenticatedUser = MutableLiveData<DataState<AppUser>>()
    val authenticatedUser: LiveData<DataState<AppUser>>
        get() = _authenticatedUser

    fun fetchAuthenticationState() {
        Log.d(LOG_TAG, "fetchAuthenticationState")

        // viewModelScope runs on the main dispatcher by default, so collect can assign value
        // directly.
        viewModelScope.launch {
            authenticationRepository.fetchAuthenticationStatus().collect { dataState ->
                _authenticationStatus.value = dataState
            }
        }
    }

    fun authenticateWithPassword(authUrl: String, authAppKey: String, password: String) {
        Log.d(LOG_TAG, "authenticateWithPassword")

        // Collection runs on IO, and each emission starts its own Main coroutine to do the
        // assignment.
        viewModelScope.launch(Dispatchers.IO) {
            authenticationRepository.authenticateWithPassword(authUrl, authAppKey, password)
                .collect { dataState ->
                    // LiveData values must be set on the main thread
                    viewModelScope.launch(Dispatchers.Main) {
                        _authenticationStatus.value = dataState
                    }
                }
        }
    }

    fun fetchAuthenticatedUser() {
        Log.d(LOG_TAG, "fetchAuthenticatedUser")

        // Emissions go to the user stream, not the status stream.
        viewModelScope.launch {
            authenticationRepository.fetchAuthenticatedUser().collect { dataState ->
                _authenticatedUser.value = dataState
            }
        }
    }

    /**
     * The outcome reaches observers through the same status LiveData as login.
     */
    fun invalidateAuthentication() {
        Log.d(LOG_TAG, "invalidateAuthentication")

        viewModelScope.launch {
            authenticationRepository.invalidateAuthentication().collect { dataState ->
                _authenticationStatus.value = dataState
            }
        }
    }

    companion object {
        private const val LOG_TAG = "AuthenticationViewModel"
    }
}
