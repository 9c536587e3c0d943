/*
 * Declares the local cache that the business layer reads and writes: the signed-in user and
 * customer, app configuration, filters and tours grouped by owner, license updates, date and text
 * searches, and deletions. Most calls are suspend functions; the single-filter lookup and the
 * observer registration are plain calls. Observers added through addTourCacheObserving stay
 * registered until the matching remove call.
 */
package com.zalnenor.smartmansions.android.business.data.cache

import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser
import com.zalnenor.smartmansions.android.business.domain.model.customer.Customer
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo
import com.zalnenor.smartmansions.android.business.domain.utils.TourCacheObserving

/**
 * Local store for the user, app configuration, filters and tours. The user, the customer and a
 * filter looked up by id may be missing; list lookups return an empty list when nothing matches.
 */
interface CacheDataSource {

    suspend fun getAppUser(): AppUser?

    suspend fun insertAppUserConfiguration(appUser: AppUser): Long?

    suspend fun clearAppUsers()

    /**
     * Unlike the user lookup, this result is non-null, so an implementation must return a value or
     * throw even before any configuration was inserted.
     */
    suspend fun getAppConfiguration(): AppConfiguration

    suspend fun insertAppConfiguration(appConfiguration: AppConfiguration): Long?
    suspend fun getFilterInfoConfiguration(belongsTo: String): List<FilterInfo>
    fun getFilterInfoConfigurationForFilterId(filterId: String): FilterInfo?
    suspend fun getToursConfiguration(belongsTo: String): List<TourDetail>
    suspend fun updateTourConfiguration(inAppPurchaseId: String, tourPath: String, isLicenseAvailable: String): Int
    /**
     * The date is a Long, so its unit must match whatever the implementation stores for tour
     * validity.
     */
    suspend fun getAllValidToursForDate(currentDate: Long): List<TourDetail>
    suspend fun getToursByAvailableStatus(isLicenseAvailable : String) : List<TourDetail>
    suspend fun deleteRedeemedTours()
    suspend fun deleteTourByIdentifier(identifier : Int, tourName : String)
    suspend fun searchToursWithText(searchQuery : String) : List<TourDetail>
    suspend fun searchToursByAvailableStatus(searchQuery : String) : List<TourDetail>
    suspend fun getAppCustomer(): Customer?
    fun addTourCacheObserving(tourCacheObserving: TourCacheObserving)
    fun removeTourCacheObserving(tourCacheObserving: TourCacheObserving)

}
