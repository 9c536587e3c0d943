/*
 * Supplies FAQ entries by choosing between a cache source and a network source. With
 * fetchRemoteFirst set, fetchFaqData tries the network first and saves the result to the cache. On
 * failure, or by default, it returns cached entries, and it goes to the network and refills the
 * cache only when the cache is empty.
 */
package com.priretra.smartmansions.help.offline.interactors

import android.util.Log
import com.priretra.smartmansions.help.offline.data.cache.FaqCacheDataSource
import com.priretra.smartmansions.help.offline.data.network.FaqNetworkDataSource
import com.priretra.smartmansions.help.offline.framework.datasource.network.model.FaqEntity
import javax.inject.Inject

class FaqRepository @Inject constructor(
    private val cacheDataSource: FaqCacheDataSource,
    private val networkDataSource: FaqNetworkDataSource
) {

    /**
     * A network failure on the remote-first path is only logged, and control falls through to the
     * cache path. If the cache is empty there, a second network call is made, and any exception
     * from it propagates to the caller.
     */
    suspend fun fetchFaqData(fetchRemoteFirst: Boolean = false): List<FaqEntity> {

        Log.d(LOG_TAG, "fetchFaqData, fetchRemoteFirst = $fetchRemoteFirst")
        if (fetchRemoteFirst) {
            try {
                // The network result is copied into a new ArrayList, and that same list is both
                // saved and returned.
                val faqData = ArrayList<FaqEntity>()
                faqData.addAll(networkDataSource.getFaqData())
                cacheDataSource.saveFaqData(faqData)
                return faqData
            } catch (e: Exception) {
                Log.d(LOG_TAG, "fetchFaqData, failed = ${e.message}")
            }
        }
        // Try to fetch data from cache first
        val cachedFaqData = cacheDataSource.fetchFaqData()
        if (cachedFaqData.isNotEmpty()) {
            Log.d(
                LOG_TAG,
                "fetchFaqData, cachedFaqData is available fetched data from cache. It contains ${cachedFaqData.size} records"
            )
            return cachedFaqData
        } else {
            // If cache is empty, fetch data from network
            val networkFaqData = networkDataSource.getFaqData()
            cacheDataSource.saveFaqData(networkFaqData)
            Log.d(
                LOG_TAG,
                "fetchFaqData, cachedFaqData is empty fetched data from network. It contains ${networkFaqData.size} records"
            )
            return networkFaqData
        }

    }

    companion object {
        private const val LOG_TAG = "FaqRepository"
    }
}
