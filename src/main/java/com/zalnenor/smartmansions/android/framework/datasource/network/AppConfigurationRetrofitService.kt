/*
 * Declares the suspending call that yields the app configuration entity from the network layer.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network

import com.zalnenor.smartmansions.android.framework.datasource.network.model.AppConfigurationEntity

interface AppConfigurationRetrofitService {
    suspend fun getAppConfiguration(): AppConfigurationEntity
}
