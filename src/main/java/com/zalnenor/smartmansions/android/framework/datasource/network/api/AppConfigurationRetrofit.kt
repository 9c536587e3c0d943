/*
 * Declares a suspend Retrofit call that GETs Metadata.json relative to the base URL and returns it
 * as AppConfigurationEntity.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.api

import com.zalnenor.smartmansions.android.framework.datasource.network.model.AppConfigurationEntity

import retrofit2.http.GET

interface AppConfigurationRetrofit {

    @GET("Metadata.json")
    suspend fun getAppConfiguration(): AppConfigurationEntity

}
