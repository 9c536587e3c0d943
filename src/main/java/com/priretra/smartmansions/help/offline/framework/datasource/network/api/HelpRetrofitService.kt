/*
 * Retrofit endpoint that reads FAQ.json relative to the base URL as a list of FAQ topics.
 */
package com.priretra.smartmansions.help.offline.framework.datasource.network.api

import com.priretra.smartmansions.help.offline.framework.datasource.network.model.FaqEntity
import retrofit2.http.GET

interface HelpRetrofitService {

    @GET("FAQ.json")
    suspend fun fetchHelpContent(): List<FaqEntity>

}
