/*
 * Receives the start, resulting state and failure of an authentication attempt, and is implemented
 * by the login screen.
 */
package com.zalnenor.android.ui.auth

import com.zalnenor.smartmansions.android.business.domain.utils.AppException
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationState

interface AuthenticationCallback {
    fun onAuthenticationCompleted(authenticationState: AuthenticationState)
    fun onAuthenticationFailed(appException: AppException)
    fun onStartAuthentication()
}
