/*
 * Keeps an in-memory list of purchased SKUs in one injected instance. SKUs are added and removed
 * one at a time or in batches, and the list answers membership queries. Every call logs at debug
 * level.
 */
package com.zalnenor.smartmansions.android.business.domain.utils.iap

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Suppress("HardCodedStringLiteral")
@Singleton
class IapPurchaseTracker @Inject constructor() {

    private val purchasedSkuList: MutableList<String> = ArrayList()

    fun skuPurchased(purchasedSku: String) {
        Log.d(LOG_TAG, "skuPurchased $purchasedSku")

        if (!purchasedSkuList.contains(purchasedSku)) {
            purchasedSkuList.add(purchasedSku)
        }
    }

    fun skuRevoked(purchasedSku: String) {
        Log.d(LOG_TAG, "skuRevoked $purchasedSku")

        if (purchasedSkuList.contains(purchasedSku)) {
            purchasedSkuList.remove(purchasedSku)
        }
    }

    fun skuListPurchased(skuList: List<String>) {
        Log.d(LOG_TAG, "skuListPurchased contains ${skuList.size} records")

        // Filtering against the current list skips SKUs already held, so with [a] held, a batch of
        // [a, b] adds only b.
        purchasedSkuList.addAll(skuList.filter { !purchasedSkuList.contains(it) })
    }

    fun skuListRevoked(skuList: List<String>) {
        Log.d(LOG_TAG, "skuListRevoked contains ${skuList.size} records")

        // removeAll drops every occurrence of each listed SKU, and SKUs that are not held are
        // ignored.
        purchasedSkuList.removeAll(skuList.filter { purchasedSkuList.contains(it) })
    }

    fun isSkuPurchased(skuToQuery: String): Boolean {
        Log.d(LOG_TAG, "isSkuPurchased called for $skuToQuery")

        return purchasedSkuList.contains(skuToQuery)
    }

    fun getPurchasedSkuList(): List<String> {
        Log.d(LOG_TAG, "getPurchasedSkuList called returns ${purchasedSkuList.size} records")

        // Returns the backing list itself, so callers see later additions and removals.
        return purchasedSkuList
    }

    companion object {
        private const val LOG_TAG = "IapPurchaseTracker"
    }

}
