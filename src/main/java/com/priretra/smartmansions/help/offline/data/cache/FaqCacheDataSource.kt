/*
 * Suspend-based local store that saves and reloads the whole list of FAQ entities.
 */
package com.priretra.smartmansions.help.offline.data.cache

import com.priretra.smartmansions.help.offline.framework.datasource.network.model.FaqEntity

interface FaqCacheDataSource {

    suspend fun saveFaqData(faqData: List<FaqEntity>)

    suspend fun fetchFaqData(): List<FaqEntity>
}
