/*
 * Keeps the app's configuration cache (customers, feedback, filters, menu items, segments and
 * tours) by forwarding each call to one of six DAOs, logging most calls with Log.d. Most methods
 * are single pass-through calls whose results are returned unchanged. The two tour listing queries
 * by status and by search post-process their rows: they group them by tourPath and keep at most
 * one tour per path, preferring a row whose tourType is "metadata". clearAppConfiguration wipes
 * five tables in one go and removes tours only when asked. The class holds no state of its own
 * beyond the DAO references.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache

import android.util.Log

import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.CustomerDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FeedbackDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FilterInfoDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.MenuDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.SegmentDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.TourDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.CustomerEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.FeedbackEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.TourEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.filter.FilterInfoEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.MenuEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.SegmentEntity

import java.util.Date

/**
 * Gets one DAO per table through its constructor and never reassigns them, so every read and write
 * goes straight to whatever storage those DAOs use.
 */
class AppConfigurationDaoServiceImpl(
        private val customerDao : CustomerDao,
        private val feedbackDao : FeedbackDao,
        private val filterInfoDao : FilterInfoDao,
        private val tourDao: TourDao,
        private val menuDao: MenuDao,
        private val segmentDao : SegmentDao
) : AppConfigurationDaoService {

    override suspend fun insertCustomerDetails(customerEntity: CustomerEntity): Long {
        Log.d(TAG, "insertCustomerDetails ${customerEntity.name}")
        return customerDao.insertCustomerDetails(customerEntity)
    }

    override suspend fun getCustomerDetails(): List<CustomerEntity> {
        Log.d(TAG, "getCustomerDetails")
        return customerDao.getCustomerDetails()
    }

    override suspend fun insertFeedbackDetails(feedbackEntity: FeedbackEntity): Long {
        Log.d(TAG, "insertFeedbackDetails")
        return feedbackDao.insertFeedbackDetails(feedbackEntity)
    }

    override suspend fun getFeedbackDetails(): List<FeedbackEntity> {
        Log.d(TAG, "getFeedbackDetails")
        return feedbackDao.getFeedbackDetails()
    }

    override suspend fun insertFilterInfo(filterInfoEntity: FilterInfoEntity): Long {
        Log.d(TAG, "insertFilterInfo ${filterInfoEntity.name}")
        return filterInfoDao.insertFilterInfo(filterInfoEntity)
    }

    override suspend fun getFilterInfoList(): List<FilterInfoEntity> {
        Log.d(TAG, "getFilterInfoList")
        return filterInfoDao.getFilterInfoList()
    }

    override suspend fun getFilterInfoListForBelongsTo(belongsTo: String): List<FilterInfoEntity> {
        Log.d(TAG, "getFilterInfoListForBelongsTo $belongsTo")
        return filterInfoDao.getFilterInfoListForBelongsTo(belongsTo)
    }

    /**
     * Unlike the other methods this one is not suspend, so the DAO lookup runs on the calling
     * thread; it returns null when the DAO finds no filter for filterId.
     */
    override fun getFilterInfoForFilterId(filterId: String): FilterInfoEntity? {
        Log.d(TAG, "getFilterInfoForFilterId $filterId")
        return filterInfoDao.getFilterInfoForFilterId(filterId)
    }

    override suspend fun insertMenuItem(menuEntity: MenuEntity): Long {
        Log.d(TAG, "insertMenuItem ${menuEntity.name}")
        return menuDao.insertMenuItem(menuEntity)
    }

    override suspend fun getMenuItemList(): List<MenuEntity> {
        Log.d(TAG, "getMenuItemList")
        return menuDao.getMenuItemList()
    }

    override suspend fun getMenuItemListByType(menuType: String): List<MenuEntity> {
        Log.d(TAG, "getMenuItemListByType $menuType")
        return menuDao.getMenuItemsListForType(menuType)
    }

    override suspend fun insertSegmentDetails(segmentEntity: SegmentEntity): Long {
        Log.d(TAG, "insertSegmentDetails ${segmentEntity.name}")
        return segmentDao.insertSegmentDetails(segmentEntity)
    }

    override suspend fun getSegmentDetails(): List<SegmentEntity> {
        Log.d(TAG, "getSegmentDetails")
        return segmentDao.getSegmentDetails()
    }

    override suspend fun insertTour(tourEntity: TourEntity): Long {
        Log.d(TAG, "insertTour ${tourEntity.name}")
        return tourDao.insertTour(tourEntity)
    }

    /**
     * isLicenseAvailable is a String, not a Boolean, and is passed through as-is; the Int returned
     * is the DAO's result for rows matching inAppPurchaseId.
     */
    override suspend fun updateTour(inAppPurchaseId: String, isLicenseAvailable: String): Int {
        Log.d(TAG, "updateTours with inAppPurchaseId $inAppPurchaseId as isLicenseAvailable $isLicenseAvailable")
        return tourDao.updateTour(inAppPurchaseId, isLicenseAvailable)
    }

    /**
     * Same as updateTour but selects rows by tourPath instead of inAppPurchaseId.
     */
    override suspend fun updateTourWithPath(tourPath: String, isLicenseAvailable: String): Int {
        Log.d(TAG, "updateTourWithPath $tourPath and isLicenseAvailable $isLicenseAvailable")
        return tourDao.updateTourWithTourPath(tourPath, isLicenseAvailable)
    }

    override suspend fun deleteTourByName(identifier: Int) {
        Log.d(TAG, "deleteTourByName $identifier")
        tourDao.deleteTour(identifier)
    }

    override suspend fun getAllTours(): List<TourEntity> {
        Log.d(TAG, "getAllTours")
        return tourDao.getAllTours()
    }

    override suspend fun getAllValidToursForDate(currentDate: Long): List<TourEntity> {
        // currentDate is epoch milliseconds; it is wrapped in Date only to make the log readable,
        // while the DAO receives the raw Long.
        Log.d(TAG, "getAllValidToursForDate ${Date(currentDate)}")
        return tourDao.getAllToursWithinTimeRange(currentDate)
    }

    override suspend fun getToursByAvailableStatus(isLicenseAvailable: String): List<TourEntity> {

        Log.d(TAG, "getToursByAvailableStatus $isLicenseAvailable")

        // This call omits tourType and so relies on the DAO's default for that argument, while the
        // next call asks for "metadata" rows with the same status.
        val listRedeem = tourDao.getToursByAvailableStatus(isLicenseAvailable)

        val listMetadata : List<TourEntity> = tourDao.getToursByAvailableStatus(isLicenseAvailable, tourType = "metadata")

        var result : List<TourEntity> = emptyList()

        Log.d(TAG, "getToursByAvailableStatus found ${listMetadata.size} tours of type metadata and ${listRedeem.size} tours of type redeem")

        // Metadata rows go first, and groupBy keeps keys in first-seen order, so paths that have a
        // metadata row come before paths that appear only in the other list.
        val combinedList = listMetadata + listRedeem

        // Example: metaA and redeemA share path A, and redeemB has path B; the groups become
        // A=[metaA, redeemA] and B=[redeemB], and the result is [metaA, redeemB].
        val groupedEntries = combinedList.groupBy { it.tourPath }

        val finalTours : MutableList<TourEntity> = mutableListOf()

        Log.d(TAG, "getToursByAvailableStatus group contains ${groupedEntries.size} tours")

        // One tour per path; when several share a path, the metadata entry wins
        for (entry in groupedEntries.keys) {

            // Map lookup returns a nullable list, hence the null check below, though every key
            // taken from keys has a group.
            var valueList : List<TourEntity>? = groupedEntries[entry]

            Log.d(TAG, "getToursByAvailableStatus group key is $entry & entry contains ${valueList?.size} records")

            if(valueList != null){

                // A lone row is kept whatever its tourType, so a path with only a non-metadata row
                // still appears.
                if(valueList.size == 1){
                    finalTours.add(valueList[0])
                    Log.d(TAG, "getToursByAvailableStatus adding tour ${valueList[0].name} to finalTours")
                }

                // With several rows on one path only metadata rows qualify, and the first of them
                // wins; if none is metadata, for example two redeem rows on one path, that path is
                // left out of the result.
                if(valueList.size > 1){
                    var actualEntries = mutableListOf<TourEntity>()

                    for(entry in valueList){
                        if(entry.tourType == "metadata"){
                            actualEntries.add(entry)
                        }
                    }
                    if(actualEntries.isNotEmpty()){
                        finalTours.add(actualEntries[0])
                        Log.d(TAG, "getToursByAvailableStatus adding tour ${actualEntries[0].name} to finalTours")
                    }
                }

                // Logs every row in the group, including ones that were not kept.
                for(entry in valueList){
                    Log.d(TAG, "getToursByAvailableStatus entry is ${entry.name} with tour path ${entry.tourPath}")
                }

            }

        }

        result = finalTours

        Log.d(TAG, "getToursByAvailableStatus returns ${result.size} records")

        return result
    }

    override suspend fun searchToursByAvailableStatus(searchQuery: String) : List<TourEntity>{
        // Uses one search query instead of two status queries, then applies the same
        // one-tour-per-path selection, so the result order follows the DAO's row order.
        val listAll = tourDao.searchToursByAvailableStatus(searchQuery = searchQuery)
        var result : List<TourEntity> = emptyList()

        Log.d(TAG, "searchToursByAvailableStatus for $searchQuery found ${listAll.size} records")

        val groupedEntries = listAll.groupBy { it.tourPath }

        val finalTours : MutableList<TourEntity> = mutableListOf()

        Log.d(TAG, "searchToursByAvailableStatus group contains ${groupedEntries.size} tours")

        // One tour per path; when several share a path, the metadata entry wins
        for (entry in groupedEntries.keys) {

            var valueList : List<TourEntity>? = groupedEntries[entry]

            Log.d(TAG, "searchToursByAvailableStatus group key is $entry & entry contains ${valueList?.size} records")

            if(valueList != null){

                if(valueList.size == 1){
                    finalTours.add(valueList[0])
                    Log.d(TAG, "searchToursByAvailableStatus adding tour ${valueList[0].name} to finalTours")
                }

                if(valueList.size > 1){
                    var actualEntries = mutableListOf<TourEntity>()

                    for(entry in valueList){
                        if(entry.tourType == "metadata"){
                            actualEntries.add(entry)
                        }
                    }
                    if(actualEntries.isNotEmpty()){
                        finalTours.add(actualEntries[0])
                        Log.d(TAG, "searchToursByAvailableStatus adding tour ${actualEntries[0].name} to finalTours")
                    }
                }

                for(entry in valueList){
                    Log.d(TAG, "searchToursByAvailableStatus entry is ${entry.name} with tour path ${entry.tourPath}")
                }

            }

        }

        result = finalTours

        Log.d(TAG, "searchToursByAvailableStatus for $searchQuery returns ${result.size} records")

        return result
    }

    /**
     * Unlike the two methods above, returns the DAO's rows without grouping, so several tours may
     * share a tourPath.
     */
    override suspend fun searchTourWithText(searchQuery: String): List<TourEntity> {
        Log.d(TAG, "")
        return tourDao.searchToursWithText(searchQuery = searchQuery)
    }

    override suspend fun clearAllTours() {
        Log.d(TAG, "clearAllTours")
        tourDao.clearTours()
    }

    override suspend fun getTourListForBelongsTo(belongsTo: String): List<TourEntity> {
        Log.d(TAG, "getTourListForBelongsTo $belongsTo")

        return tourDao.getTourListForBelongsTo(belongsTo)
    }

    /**
     * Clears segments, filters, feedback, customers and menu items in that order, and tours only
     * when deleteTours is true, so a plain configuration reset leaves the tour list in place.
     */
    override suspend fun clearAppConfiguration(deleteTours: Boolean) {

        Log.d(TAG, "clearAppConfiguration")

        segmentDao.clearSegmentDetails()
        filterInfoDao.clearFilter()
        feedbackDao.clearFeedbackDetails()
        customerDao.clearCustomerDetails()
        menuDao.clearMenuItems()

        if(deleteTours){
            tourDao.clearTours()
        }

    }

    /**
     * Calls clearToursWithType with no argument, so which tours go is decided entirely inside the
     * DAO, unlike clearAllTours, which calls clearTours.
     */
    override suspend fun clearAllRedeemedTours() {
        Log.d(TAG, "clearAllRedeemedTours")
        tourDao.clearToursWithType()
    }

    /**
     * Returns the DAO rows unchanged, without the per-path selection used by the status and search
     * queries.
     */
    override suspend fun getAlRedeemedTours(): List<TourEntity> {
        Log.d(TAG, "getAllRedeemedTours")
        return tourDao.getAllAvailableToursWithTourType()
    }


    /**
     * TAG is the log tag for every Log.d call in this class.
     */
    companion object{
        private const val TAG = "AppConfigurationDaoServiceImpl"
    }
}
