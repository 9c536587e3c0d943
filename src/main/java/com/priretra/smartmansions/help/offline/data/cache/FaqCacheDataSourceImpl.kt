/*
 * Stores FAQ entities as one JSON file in the app's cache directory using Gson. saveFaqData writes
 * the whole list to that file. fetchFaqData reads it back into a list, or returns an empty list
 * before any save. Both methods resolve the same file path through getFaqCacheFile.
 */
package com.priretra.smartmansions.help.offline.data.cache

import android.content.Context
import android.util.Log
import com.priretra.smartmansions.help.offline.framework.datasource.network.model.FaqEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import javax.inject.Inject

class FaqCacheDataSourceImpl @Inject constructor(context: Context) : FaqCacheDataSource {

    companion object {
        private val LOG_TAG = FaqCacheDataSourceImpl::class.java.simpleName
    }

    /**
     * The app cache directory, so the system may delete the file, which leaves fetchFaqData
     * returning an empty list.
     */
    private val cacheDirectory: File = context.cacheDir
    private val fileName: String = "faq.json"

    override suspend fun fetchFaqData(): List<FaqEntity> {

        Log.d(LOG_TAG, "fetchFaqData")
        val faqCacheFile = getFaqCacheFile()

        // An absent file, for example before the first save, gives an empty list instead of an
        // error.
        if (!faqCacheFile.exists()) {

            Log.d(LOG_TAG, "fetchFaqData, faq file doesn't exist return emptyList")
            return emptyList()
        }

        val jsonString = faqCacheFile.readText()
        Log.d(LOG_TAG, "fetchFaqData, faq file exist return it contains ${jsonString.length} characters")

        // The anonymous TypeToken keeps the List<FaqEntity> element type, which erasure would
        // otherwise drop, so Gson builds FaqEntity objects.
        return Gson().fromJson(jsonString, object : TypeToken<List<FaqEntity>>() {}.type)
    }

    override suspend fun saveFaqData(faqData: List<FaqEntity>) {

        val json = Gson().toJson(faqData)

        val faqCacheFile = getFaqCacheFile()

        Log.d(LOG_TAG, "saveFaqData, faqData contains ${faqData.size} records " +
                "it will be written to ${faqCacheFile.path}")
        // writeText replaces any existing content, so each save overwrites the previous list in
        // full.
        faqCacheFile.writeText(json)
    }

    private fun getFaqCacheFile(): File {
        return File(cacheDirectory, fileName)
    }
}
