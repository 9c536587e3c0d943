/*
 * Fetches app configuration and performs password login through Retrofit services, turning network
 * entities into domain models with the two mappers. Login turns the response status into a user,
 * null or an AppException, and wraps any other failure as an AppException with code 504, so
 * callers of login only need to catch one exception type. The configuration fetch has no such
 * handling, so its errors reach the caller unchanged.
 */
package com.zalnenor.smartmansions.android.business.data.network

import android.util.Log
import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser
import com.zalnenor.smartmansions.android.business.domain.utils.AppException
import com.zalnenor.smartmansions.android.framework.datasource.network.AppConfigurationRetrofitService
import com.zalnenor.smartmansions.android.framework.datasource.network.AuthenticationRetrofitService
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.AppConfigurationMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth.AuthUserEntityMapper

class NetworkDataSourceImpl(
    private val appConfigurationRetrofitService: AppConfigurationRetrofitService,
    private val authenticationRetrofitService: AuthenticationRetrofitService,
    private val appConfigurationMapper: AppConfigurationMapper,
    private val authUserEntityMapper: AuthUserEntityMapper
) : NetworkDataSource {

    override suspend fun getAppConfiguration(): AppConfiguration? {
        Log.d(LOG_TAG, "getAppConfiguration")
        return appConfigurationMapper.mapFromEntity(appConfigurationRetrofitService.getAppConfiguration())
    }

    override suspend fun authenticateUserWithPassword(
        authUrl: String,
        authAppKey: String,
        password: String
    ): AppUser? {

        return try {
            Log.d(LOG_TAG, "authenticateUserWithPassword")

            val response = authenticationRetrofitService.authenticateWithPassword(
                authUrl = authUrl,
                authAppKey = authAppKey,
                password = password
            )

            when (response.status) {
                200 -> {

                    // Only the first entry is mapped: status 200 with two users ignores the
                    // second, and a null or empty list falls through to null.
                    response.data?.let { data ->
                        if (data.isNotEmpty()) {
                            return authUserEntityMapper.mapFromEntity(data[0])
                        }
                    }
                }

                404, 401, 402, 400 -> {
                    throw AppException(response.status, response.message)
                }
            }
            // Any other status yields no user
            null
        } catch (e: AppException) {
            // Rethrown as is, so the general catch below does not turn a 401 into a 504.
            throw e
        } catch (e: Exception) {
             throw AppException(504, e.message ?: "")
        }
    }

    companion object {
        private const val LOG_TAG = "NetworkDataSourceImpl"
    }
}
