/*
 * Keeps the app's configuration, tours and signed-in user in local storage by turning domain
 * models into entities through per-type cache mappers and handing them to two DAO services. It
 * reads them back the same way in reverse. insertAppConfiguration wipes the stored configuration
 * and rewrites it, but adds tours only while none are cached. It then flags redeemed tours as
 * licensed again. Inserting a user or deleting redeemed tours changes license flags and content
 * files, then notifies every registered TourCacheObserving with an update type.
 */
package com.zalnenor.smartmansions.android.business.data.cache

import android.util.Log

import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser
import com.zalnenor.smartmansions.android.business.domain.model.customer.Customer
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil
import com.zalnenor.smartmansions.android.business.domain.utils.TourCacheObserving
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker
import com.zalnenor.smartmansions.android.framework.datasource.cache.AppConfigurationDaoService
import com.zalnenor.smartmansions.android.framework.datasource.cache.AuthenticationDaoService
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.auth.AppUserCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.CustomerCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.FeedbackCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.TourCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.filter.FilterInfoCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.MenuCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.SegmentCacheMapper

/**
 * Implements CacheDataSource by delegating configuration and tour storage to
 * appConfigurationDaoService and user storage to authenticationDaoService. It also deletes tour
 * files through assetManagerUtil and reads purchased SKUs from iapPurchaseTracker.
 */
class CacheDataSourceImpl
constructor(
        private val appConfigurationDaoService: AppConfigurationDaoService,
        private val authenticationDaoService: AuthenticationDaoService,
        private val customerCacheMapper: CustomerCacheMapper,
        private val feedbackCacheMapper: FeedbackCacheMapper,
        private val segmentCacheMapper: SegmentCacheMapper,
        private val tourCacheMapper: TourCacheMapper,
        private val menuCacheMapper: MenuCacheMapper,
        private val filterInfoCacheMapper: FilterInfoCacheMapper,
        private val userCacheMapper: AppUserCacheMapper,
        private val assetManagerUtil: AssetManagerUtil,
        private val iapPurchaseTracker: IapPurchaseTracker
) : CacheDataSource {

    // The result is whatever the last write in the method returned, or -1 if nothing was written.
    // That value may be an insert row id or, from the redeemed-tour loop, an update count widened
    // to Long. Example: two customers, nothing else, tours already cached and no redeemed tours
    // gives the second customer's row id.
    override suspend fun insertAppConfiguration(appConfiguration: AppConfiguration): Long {
        Log.d(LOG_TAG, "insertAppConfiguration")
        var rowUpdated: Long = -1

        //First clean up all the configurations
        appConfigurationDaoService.clearAppConfiguration(true)

        //Insert these details in cache

        //Insert Customer details
        appConfiguration.customer.forEach { customer ->
            val rowId = appConfigurationDaoService.insertCustomerDetails(customerCacheMapper.mapToEntity(customer))
            rowUpdated = rowId
        }

        //Insert Feedback details
        appConfiguration.feedbackDetail.forEach { feedback ->
            val rowId = appConfigurationDaoService.insertFeedbackDetails(feedbackCacheMapper.mapToEntity(feedback))
            rowUpdated = rowId
        }

        //Insert Segment details
        appConfiguration.segmentView.forEach { segment ->
            val rowId = appConfigurationDaoService.insertSegmentDetails(segmentCacheMapper.mapToEntity(segment))
            rowUpdated = rowId
        }

        //Insert Menu details
        appConfiguration.bottomMenuItems.forEach {
            // Bottom, top and side menus all go through the same insertMenuItem.
            // getAppConfiguration later splits them again with the "bottomMenu", "topMenu" and
            // "sideMenu" type strings, so the split relies on the type each mapped entity carries.
            val rowId = appConfigurationDaoService.insertMenuItem(
                    menuCacheMapper.mapToEntity(it)
            )
            rowUpdated = rowId
        }
        appConfiguration.topMenuItems.forEach {
            val rowId = appConfigurationDaoService.insertMenuItem(
                    menuCacheMapper.mapToEntity(it)
            )
            rowUpdated = rowId
        }
        appConfiguration.sideMenuItems.forEach {
            val rowId = appConfigurationDaoService.insertMenuItem(
                    menuCacheMapper.mapToEntity(it)
            )
            rowUpdated = rowId
        }

        //Insert Filter Info details
        appConfiguration.filterInfoScreenFirst.forEach {
            // Both filter screens share one insertFilterInfo call, and getAppConfiguration tells
            // them apart on read with different DAO queries.
            val rowId = appConfigurationDaoService.insertFilterInfo(
                    filterInfoCacheMapper.mapToEntity(it)
            )
            rowUpdated = rowId
        }
        appConfiguration.filterInfoScreenSecond.forEach {
            val rowId = appConfigurationDaoService.insertFilterInfo(
                    filterInfoCacheMapper.mapToEntity(it)
            )
            rowUpdated = rowId
        }

        //Insert Try-A-Tour (tour) details, only when no tours are cached yet
        val availableTours = appConfigurationDaoService.getAllTours()
        // Tours are written only when the tour table is empty. If any tour is already cached, the
        // tours in this configuration are skipped entirely.
        val isUpdateTours = availableTours.isEmpty()
        if (isUpdateTours) {
            appConfiguration.tourDetail.forEach {
                val rowId = appConfigurationDaoService.insertTour(tourCacheMapper.mapToEntity(it))
                rowUpdated = rowId
            }
        }

        //Mark redeemed tours as licensed
        val redeemedTours = appConfigurationDaoService.getAlRedeemedTours()
        // Redeemed tours are flagged "Yes" by tourPath after the refresh, so licenses granted by
        // redemption are not lost when the configuration is rewritten.
        redeemedTours.forEach {
            val rowId = appConfigurationDaoService.updateTourWithPath(it.tourPath, "Yes")
            Log.d(LOG_TAG, "updateTour successful " + rowId + " for tour name " + it.name)
            rowUpdated = rowId.toLong()
        }

        return rowUpdated
    }

    // Rebuilds the full AppConfiguration from the tables. Empty tables give empty lists, never
    // null.
    override suspend fun getAppConfiguration(): AppConfiguration {
        Log.d(LOG_TAG, "getAppConfiguration")

        val appCustomers = appConfigurationDaoService.getCustomerDetails()
        val appFeedback = appConfigurationDaoService.getFeedbackDetails()
        val appBottomMenuItems = appConfigurationDaoService.getMenuItemListByType("bottomMenu")
        val appTopMenuItems = appConfigurationDaoService.getMenuItemListByType("topMenu")
        val appSideMenuItems = appConfigurationDaoService.getMenuItemListByType("sideMenu")
        val appViewSegment = appConfigurationDaoService.getSegmentDetails()
        val appFilterInfoScreenFirst = appConfigurationDaoService.getFilterInfoListForBelongsTo("")
        val appFilterInfoScreenSecond = appConfigurationDaoService.getFilterInfoList()
        val appToursDetails = appConfigurationDaoService.getAllTours()

        val appConfiguration: AppConfiguration = AppConfiguration(
                bottomMenuItems = menuCacheMapper.mapFromEntityList(appBottomMenuItems),
                customer = customerCacheMapper.mapFromEntityList(appCustomers),
                feedbackDetail = feedbackCacheMapper.mapFromEntityList(appFeedback),
                filterInfoScreenFirst = filterInfoCacheMapper.mapFromEntityList(appFilterInfoScreenFirst),
                filterInfoScreenSecond = filterInfoCacheMapper.mapFromEntityList(appFilterInfoScreenSecond),
                tourDetail = tourCacheMapper.mapFromEntityList(appToursDetails),
                segmentView = segmentCacheMapper.mapFromEntityList(appViewSegment),
                sideMenuItems = menuCacheMapper.mapFromEntityList(appSideMenuItems),
                topMenuItems = menuCacheMapper.mapFromEntityList(appTopMenuItems))
        return appConfiguration
    }

    override suspend fun getFilterInfoConfiguration(belongsTo: String): List<FilterInfo> {
        val appFilterInfoList = appConfigurationDaoService.getFilterInfoListForBelongsTo(belongsTo)
        Log.d(LOG_TAG, "getFilterInfoConfiguration $belongsTo returns ${appFilterInfoList.size} records")
        return filterInfoCacheMapper.mapFromEntityList(appFilterInfoList)
    }

    // Unlike its neighbours this method is not suspend, so the DAO lookup runs on the caller's
    // thread. It returns null when no filter matches filterId.
    override fun getFilterInfoConfigurationForFilterId(filterId: String): FilterInfo? {
        val appFilterInfo = appConfigurationDaoService.getFilterInfoForFilterId(filterId)
        Log.d(LOG_TAG, "getFilterInfoConfigurationForFilterId for $filterId returns $appFilterInfo")
        return appFilterInfo?.let { filterInfoCacheMapper.mapFromEntity(it) }
    }

    override suspend fun getToursConfiguration(belongsTo: String): List<TourDetail> {
        // An empty belongsTo means no filter at all. For example, "" reads every tour, while any
        // other value reads only the tours with that belongsTo.
        val appToursList: List<TourDetail> = if (belongsTo.isNotEmpty()) {
            tourCacheMapper.mapFromEntityList(appConfigurationDaoService.getTourListForBelongsTo(belongsTo))
        } else {
            tourCacheMapper.mapFromEntityList(appConfigurationDaoService.getAllTours())
        }

        Log.d(LOG_TAG, "getToursConfiguration that belongsTo $belongsTo returns ${appToursList.size} records")
        return appToursList
    }

    override suspend fun getAllValidToursForDate(currentDate: Long): List<TourDetail> {
        val appToursList = appConfigurationDaoService.getAllValidToursForDate(currentDate)

        Log.d(LOG_TAG, "getAllValidToursForDate returns ${appToursList.size} records")
        return tourCacheMapper.mapFromEntityList(appToursList)
    }

    override suspend fun getToursByAvailableStatus(isLicenseAvailable: String): List<TourDetail> {
        val appToursList = appConfigurationDaoService.getToursByAvailableStatus(isLicenseAvailable)

        Log.d(LOG_TAG, "getToursByAvailableStatus for isLicenseAvailable $isLicenseAvailable returns ${appToursList.size} records")
        return tourCacheMapper.mapFromEntityList(appToursList)
    }

    override suspend fun searchToursByAvailableStatus(searchQuery: String): List<TourDetail> {
        val appToursList = appConfigurationDaoService.searchToursByAvailableStatus(searchQuery)

        Log.d(LOG_TAG, "searchToursByAvailableStatus for searchQuery $searchQuery returns ${appToursList.size} records")
        return tourCacheMapper.mapFromEntityList(appToursList)
    }

    override suspend fun searchToursWithText(searchQuery: String): List<TourDetail> {
        val appToursList = appConfigurationDaoService.searchTourWithText(searchQuery)

        Log.d(LOG_TAG, "searchToursWithText for searchQuery $searchQuery returns ${appToursList.size} records")
        return tourCacheMapper.mapFromEntityList(appToursList)
    }

    // The DAO method is called deleteTourByName, but it receives the numeric identifier. tourName
    // is used only to build the file path under the content storage directory. No observers are
    // notified here.
    override suspend fun deleteTourByIdentifier(identifier: Int, tourName: String) {
        appConfigurationDaoService.deleteTourByName(identifier)
        Log.d(LOG_TAG, "deleteTourByName successful for $identifier & tourName $tourName")

        assetManagerUtil.deleteFile(assetManagerUtil.getContentStoragePath() + "/" + tourName)
    }

    // The same license flag is written twice: first to tours matching inAppPurchaseId, then to
    // tours matching tourPath. Only the second count is returned, so a match by purchase id alone
    // still returns 0.
    override suspend fun updateTourConfiguration(inAppPurchaseId: String, tourPath: String, isLicenseAvailable: String): Int {
        val rowId = appConfigurationDaoService.updateTour(inAppPurchaseId, isLicenseAvailable)
        Log.d(LOG_TAG, "updateTourConfiguration successful for inAppPurchaseId = $inAppPurchaseId with isLicenseAvailable = $isLicenseAvailable, rows updated $rowId")
        val rowId2 = appConfigurationDaoService.updateTourWithPath(tourPath, isLicenseAvailable)
        Log.d(LOG_TAG, "updateTourConfiguration successful for tourPath = $tourPath with isLicenseAvailable = $isLicenseAvailable, rows updated $rowId2")
        return rowId2
    }

    // For each tour owned by the user, a row is inserted unless a redeemed tour with the same
    // tourPath already exists, and the tour is then flagged "Yes" by path either way. The user row
    // is inserted afterwards, so its row id overwrites every earlier value and is what gets
    // returned.
    override suspend fun insertAppUserConfiguration(appUser: AppUser): Long {
        var rowUpdated: Long = 0

        val appToursList = appUser.userTourList
        Log.d(LOG_TAG, "insertAppUserConfiguration for " + appUser.userName + " with tours count of " + appToursList.size)
        //Update Try-A-Tour (tour) details
        val alTours = appConfigurationDaoService.getAlRedeemedTours()
        appToursList.forEach { tour ->
            if (alTours.none { it.tourPath == tour.tourPath }) {
                val rowId = appConfigurationDaoService.insertTour(tourCacheMapper.mapToEntity(tour))
                Log.d(LOG_TAG, "insertTour successful $rowId for tour name ${tour.name}")
                rowUpdated = rowId
            }
            val rowId = appConfigurationDaoService.updateTourWithPath(tour.tourPath, "Yes")
            Log.d(LOG_TAG, "updateTour successful " + rowId + " for tour name " + tour.name)
            rowUpdated = rowId.toLong()
        }

        val rowId = authenticationDaoService.insertAppUser(userCacheMapper.mapToEntity(appUser))
        Log.d(LOG_TAG, "insertAppUser successful $rowId")
        rowUpdated = rowId

        // Observers hear about the change only after both the tours and the user are stored.
        notifyTourConfigUpdate(TOUR_CONFIG_UPDATE_TYPE_INSERT)
        return rowUpdated
    }

    override suspend fun getAppUser(): AppUser? {
        var appUserList = authenticationDaoService.getUsers()
        val appUsers = userCacheMapper.mapFromEntityList(appUserList)

        // An empty user table yields null. Otherwise only the user at DEFAULT_USER_INDEX is
        // returned, and any others are ignored.
        if (appUsers.isEmpty()) return null

        val appUser = appUsers[DEFAULT_USER_INDEX]
        Log.d(LOG_TAG, "getAppUser, returning ${appUser.userName}")
        return appUser
    }

    override suspend fun getAppCustomer(): Customer? {
        val appCustomer = appConfigurationDaoService.getCustomerDetails()
        val appCustomerList = customerCacheMapper.mapFromEntityList(appCustomer)

        if (appCustomerList.isEmpty()) return null

        // Only the first stored customer is returned.
        val customer = appCustomerList[0]
        Log.d(LOG_TAG, "getAppCustomer, returning ${customer.name}")
        return customer
    }

    // Removes stored users and redeemed-tour records, then deletes the whole content storage
    // directory rather than single tour folders. No observers are notified.
    override suspend fun clearAppUsers() {
        Log.d(LOG_TAG, "clearAppUsers, called")

        authenticationDaoService.clearUsers()
        appConfigurationDaoService.clearAllRedeemedTours()
        //Clear all downloaded Tour files
        assetManagerUtil.deleteFile(assetManagerUtil.getContentStoragePath())
    }

    // Revokes redemption-based licenses: each redeemed tour loses its files and is flagged "No".
    // Tours still bought through in-app billing are then flagged "Yes" again. Observers are told
    // once, with the delete type, after all records are cleared.
    override suspend fun deleteRedeemedTours() {
        val redeemedTours = appConfigurationDaoService.getAlRedeemedTours()
        Log.d(LOG_TAG, "deleteRedeemedTours, redeemedTours has ${redeemedTours.size} records")

        redeemedTours.forEach {
            // Files are found by shortName here, whereas deleteTourByIdentifier builds the path
            // from the tour name it is given.
            assetManagerUtil.deleteFile(assetManagerUtil.getContentStoragePath() + "/" + it.shortName)

            var rowId = appConfigurationDaoService.updateTourWithPath(it.tourPath, "No")
            Log.d(LOG_TAG, "updateTour successful " + rowId + " for tour name " + it.name)

            //Re-mark tours still purchased through in-app billing as licensed
            iapPurchaseTracker.getPurchasedSkuList().forEach {
                appConfigurationDaoService.updateTour(it, "Yes")
            }

            Log.d(LOG_TAG, "updateTour successful " + rowId + " for tour name " + it.name)
        }

        // Redeemed-tour records are cleared only after the loop, because the loop works from the
        // list read before it.
        appConfigurationDaoService.clearAllRedeemedTours()

        notifyTourConfigUpdate(TOUR_CONFIG_UPDATE_TYPE_DELETE)
    }

    /** Observers notified when the tour configuration changes **/
    private val tourCacheObservingList: MutableList<TourCacheObserving> = mutableListOf()

    override fun addTourCacheObserving(tourCacheObserving: TourCacheObserving) {
        // Adding an observer that is already present does nothing, so each one is called once per
        // update. The check uses equals.
        if(!tourCacheObservingList.contains(tourCacheObserving)){
            tourCacheObservingList.add(tourCacheObserving)
        }
        Log.d(LOG_TAG, "addTourCacheObserving $tourCacheObserving,tourCacheObservingList has ${tourCacheObservingList.size} observers")
    }

    override fun removeTourCacheObserving(tourCacheObserving: TourCacheObserving) {
        tourCacheObservingList.remove(tourCacheObserving)

        Log.d(LOG_TAG, "removeTourCacheObserving $tourCacheObserving,tourCacheObservingList has ${tourCacheObservingList.size} observers")
    }

    // Calls every registered observer directly, one after another, before returning.
    // configUpdateType is TOUR_CONFIG_UPDATE_TYPE_INSERT (1) or TOUR_CONFIG_UPDATE_TYPE_DELETE
    // (2).
    private fun notifyTourConfigUpdate(configUpdateType: Int) {
        Log.d(LOG_TAG, "notifyTourConfigUpdate, configUpdateType is $configUpdateType")

        tourCacheObservingList.forEach {
            it.onTourConfigUpdated(configUpdateType)
        }
    }

    companion object {
        private val LOG_TAG = "CacheDataSourceImpl"

        private const val DEFAULT_USER_INDEX: Int = 0
        /**
         * These are public so that observers can compare the value passed to onTourConfigUpdated.
         */
        const val TOUR_CONFIG_UPDATE_TYPE_INSERT: Int = 1
        const val TOUR_CONFIG_UPDATE_TYPE_DELETE: Int = 2
    }
}
