/*
 * Implements the configuration service by forwarding straight to the injected
 * AppConfigurationRetrofit, with no mapping or error handling of its own.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network

import com.zalnenor.smartmansions.android.framework.datasource.network.api.AppConfigurationRetrofit
import com.zalnenor.smartmansions.android.framework.datasource.network.model.AppConfigurationEntity

class AppConfigurationRetrofitServiceImpl(
    private val retrofit: AppConfigurationRetrofit
) : AppConfigurationRetrofitService {
    companion object {
        private const val LOG_TAG = "AppConfigurationRetrofitService"
    }

    /**
     * Suspends until the retrofit call returns, and any exception it throws reaches the caller
     * unchanged.
     */
    override suspend fun getAppConfiguration(): AppConfigurationEntity {
        return retrofit.getAppConfiguration()
    }
}
