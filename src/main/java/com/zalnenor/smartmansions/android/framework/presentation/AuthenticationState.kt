/*
 * Defines a closed set of four authentication states as singleton objects, so a when over the type
 * can cover every case without an else branch.
 */
package com.zalnenor.smartmansions.android.framework.presentation

sealed class AuthenticationState {
    object AuthenticationNone: AuthenticationState()
    object AuthenticationInValid: AuthenticationState()
    object AuthenticationFailed: AuthenticationState()
    object AuthenticationSuccess: AuthenticationState()
}
