/*
 * Remote source for app configuration and password login; both calls suspend and may return null
 * instead of a model.
 */
package com.zalnenor.smartmansions.android.business.data.network

import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser

interface NetworkDataSource {
    suspend fun getAppConfiguration(): AppConfiguration?

    suspend fun authenticateUserWithPassword(
        authUrl: String,
        authAppKey: String,
        password: String
    ): AppUser?


}
