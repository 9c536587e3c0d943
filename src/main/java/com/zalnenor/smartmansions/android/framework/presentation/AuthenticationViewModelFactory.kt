/*
 * Lets a ViewModelProvider build AuthenticationViewModel, whose constructor needs the repository
 * that Dagger injects into this factory.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalnenor.smartmansions.android.business.interactors.AuthenticationRepository
import javax.inject.Inject

/**
 * Builds a new AuthenticationViewModel over the injected AuthenticationRepository on every create call.
 */
class AuthenticationViewModelFactory @Inject constructor(
    private val authenticationRepository: AuthenticationRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel itself or any supertype; an unrelated class ends
        // in IllegalArgumentException.
        if (modelClass.isAssignableFrom(AuthenticationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AuthenticationViewModel(authenticationRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
