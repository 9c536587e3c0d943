/*
 * Declares a suspending password login that takes a URL, an app key and the password, and returns
 * an AuthenticationEntity.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network

import com.zalnenor.smartmansions.android.framework.datasource.network.model.auth.AuthenticationEntity

interface AuthenticationRetrofitService {
    suspend fun authenticateWithPassword(
        authUrl: String,
        authAppKey: String,
        password: String
    ): AuthenticationEntity
}
