/*
 * Performs a password login: it chooses the app key, wraps the form values as plain-text request
 * bodies and hands them to AuthenticationRetrofit, logging any failure before rethrowing it.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network

import android.util.Log

import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationNetworkConfigurable
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationRetrofit
import com.zalnenor.smartmansions.android.framework.datasource.network.model.auth.AuthenticationEntity

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AuthenticationRetrofitServiceImpl(
    private val authenticationRetrofit: AuthenticationRetrofit,
    private val authenticationNetworkConfigurable: AuthenticationNetworkConfigurable
) : AuthenticationRetrofitService {

    companion object {
        private const val LOG_TAG = "AuthenticationRetrofitServiceImpl"
    }

    override suspend fun authenticateWithPassword(
        authUrl: String,
        authAppKey: String,
        password: String
    ): AuthenticationEntity {
        // An empty authAppKey falls back to the configured key, so "" sends
        // authenticationNetworkConfigurable.appKey while "abc" is sent as it is.
        val appKey = if (authAppKey.isEmpty()) {
            authenticationNetworkConfigurable.appKey
        } else {
            authAppKey
        }
        Log.d(LOG_TAG, "authenticateWithPassword")

        return try {
            // Each value, including the literal "true" flag, becomes a text/plain body, and
            // toMediaTypeOrNull gives null only for a type string it cannot parse.
            val asJson = "true".toRequestBody("text/plain".toMediaTypeOrNull())
            val appKeyRequestBody = appKey.toRequestBody("text/plain".toMediaTypeOrNull())
            val passwordRequestBody = password.toRequestBody("text/plain".toMediaTypeOrNull())
            authenticationRetrofit.authenticateWithPassword(asJson, appKeyRequestBody, passwordRequestBody)
        } catch (e: Exception) {
            Log.e(LOG_TAG, "authenticateWithPassword end with exception ${e.message}")
            throw e
        }
    }
}
