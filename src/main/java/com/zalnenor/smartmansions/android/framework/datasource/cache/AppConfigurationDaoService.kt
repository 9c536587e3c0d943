/*
 * Declares a cache contract for storing and querying tours, segments, customers, menu items,
 * filter info and feedback, without providing any implementation. Inserts return a Long, updates
 * return an Int, and reads return lists of entity types. All members but one are suspend
 * functions, so callers must invoke them from a coroutine, and the implementing class decides
 * threading and storage.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache

import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.CustomerEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.FeedbackEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.TourEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.filter.FilterInfoEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.MenuEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.SegmentEntity

interface AppConfigurationDaoService {

    suspend fun insertTour(tourEntity: TourEntity): Long

    suspend fun insertSegmentDetails(segmentEntity: SegmentEntity): Long

    suspend fun insertCustomerDetails(customerEntity: CustomerEntity): Long

    suspend fun getToursByAvailableStatus(isLicenseAvailable: String): List<TourEntity>

    /**
     * This method matches tours by inAppPurchaseId, while updateTourWithPath matches them by
     * tourPath. Both set the license status as a String and return an Int.
     */
    suspend fun updateTour(inAppPurchaseId: String, isLicenseAvailable: String): Int

    suspend fun updateTourWithPath(tourPath: String, isLicenseAvailable: String): Int

    suspend fun searchTourWithText(searchQuery: String): List<TourEntity>

    suspend fun searchToursByAvailableStatus(searchQuery: String): List<TourEntity>

    suspend fun getSegmentDetails(): List<SegmentEntity>

    suspend fun getCustomerDetails(): List<CustomerEntity>

    suspend fun getAllTours(): List<TourEntity>

    /**
     * The date is passed as a Long, so callers and the implementation must agree on its unit.
     */
    suspend fun getAllValidToursForDate(currentDate: Long): List<TourEntity>

    suspend fun getAlRedeemedTours(): List<TourEntity>

    suspend fun insertMenuItem(menuEntity: MenuEntity): Long

    suspend fun getMenuItemList(): List<MenuEntity>

    suspend fun getMenuItemListByType(menuType: String): List<MenuEntity>

    // Filter

    suspend fun insertFilterInfo(filterInfoEntity: FilterInfoEntity): Long

    suspend fun getFilterInfoListForBelongsTo(belongsTo: String): List<FilterInfoEntity>

    suspend fun getTourListForBelongsTo(belongsTo: String): List<TourEntity>

    suspend fun clearAllTours()

    suspend fun clearAllRedeemedTours()

    /**
     * The deleteTours flag is this method's only parameter, and what it changes is left to the
     * implementation.
     */
    suspend fun clearAppConfiguration(deleteTours: Boolean)

    suspend fun getFilterInfoList(): List<FilterInfoEntity>

    /**
     * This is the only non-suspend member, so it can be called outside a coroutine, and its result
     * may be null.
     */
    fun getFilterInfoForFilterId(filterId: String): FilterInfoEntity?

    suspend fun deleteTourByName(identifier: Int)

    suspend fun insertFeedbackDetails(feedbackEntity: FeedbackEntity): Long

    suspend fun getFeedbackDetails(): List<FeedbackEntity>

}
