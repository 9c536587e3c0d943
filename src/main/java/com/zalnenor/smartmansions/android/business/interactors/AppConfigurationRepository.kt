/*
 * Provides the app configuration, tours, filters, user and customer to callers, mostly as cold
 * flows that emit Loading and then one Success or Error built from the cache data source. Only the
 * full configuration fetch uses the network data source: it writes the network copy into the
 * cache, then always reads the configuration back from the cache and flags whether the network
 * step worked. Tour cache observers are handed straight to the cache data source. Nothing inside a
 * flow runs until it is collected, so every cache or network call runs in the collector's
 * coroutine.
 */
package com.zalnenor.smartmansions.android.business.interactors

import android.util.Log

import com.zalnenor.smartmansions.android.business.data.cache.CacheDataSource
import com.zalnenor.smartmansions.android.business.data.network.NetworkDataSource
import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser
import com.zalnenor.smartmansions.android.business.domain.model.customer.Customer
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.AppException
import com.zalnenor.smartmansions.android.business.domain.utils.TourCacheObserving

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wraps one cache and one network data source; the cache is internal, so code in the same module
 * can reach it directly.
 */
class AppConfigurationRepository(
    internal val cacheDataSource: CacheDataSource,
    private val networkDataSource: NetworkDataSource
) {

    /**
     * Registration lives in the cache data source, so the same observer instance must be passed to
     * removeTourCacheObserving to stop its notifications.
     */
    fun addTourCacheObserving(tourCacheObserving: TourCacheObserving) {
        cacheDataSource.addTourCacheObserving(tourCacheObserving)
    }

    fun removeTourCacheObserving(tourCacheObserving: TourCacheObserving) {
        cacheDataSource.removeTourCacheObserving(tourCacheObserving)
    }

    /**
     * Emits Loading, then one Success or Error. Any network failure, including a null
     * configuration that makes the !! throw, is only logged and leaves updated false, so the last
     * cached configuration is still served offline.
     */
    suspend fun fetchCompleteAppConfiguration(): Flow<DataState<AppConfiguration>> = flow {
        emit(DataState.Loading)
        //fetch data from network and store it into the database
        //the updated flag will be for network updated configurations
        var updated = false
        try {
            val networkConfiguration = networkDataSource.getAppConfiguration()
            //database insert
            cacheDataSource.insertAppConfiguration(networkConfiguration!!)
            // Set only after the insert returns, so true means the cache now holds the network
            // copy.
            updated = true;
        } catch (e: Exception) {
            //log exception message and fall back to the cached configuration
            Log.d(LOG_TAG, "execute finished with exception ${e.message} fetch cached configuration from database")
        }
        try {
            var cachedConfiguration = cacheDataSource.getAppConfiguration()
            //data shouldn't be empty
            if(cachedConfiguration.sideMenuItems.isEmpty() && cachedConfiguration.customer.isEmpty() &&
                cachedConfiguration.filterInfoScreenFirst.isEmpty() && cachedConfiguration.tourDetail.isEmpty()){
                // Reached only when all four collections are empty; a single non-empty one, such
                // as side menu items alone, is enough for Success.
                emit(DataState.Error(Exception(ERROR_CONFIGURATION_FETCH)))
            }
            else{
                // Lets collectors tell a fresh network copy (true) from a cached fallback (false).
                cachedConfiguration.isUpdated = updated
                emit(DataState.Success(cachedConfiguration))
            }
        } catch (e: Exception) {
            //show exception
            //emit Error
            Log.d(LOG_TAG, "cached config fetch finished with exception ${e.message}")
            emit(DataState.Error(e))
        }
    }

    suspend fun fetchFilterInfoConfiguration(belongsTo: String): Flow<DataState<List<FilterInfo>>> {
        return flow {
            emit(DataState.Loading)
            try{
                // Cache only, with no emptiness check, so an empty list comes back as Success,
                // unlike the tour fetches below.
                val configuration = cacheDataSource.getFilterInfoConfiguration(belongsTo)
                emit(DataState.Success(configuration))
            }catch (e: Exception){
                emit(DataState.Error(e))
            }
        }
    }

    suspend fun fetchToursConfiguration(belongsTo: String): Flow<DataState<List<TourDetail>>> {
        return flow {
            Log.d(LOG_TAG, "fetchToursConfiguration that belongs to $belongsTo")
            emit(DataState.Loading)
            try{
                val result = cacheDataSource.getToursConfiguration(belongsTo)
                // An empty tour list is reported as an Error carrying ERROR_EMPTY_TOUR_CONFIG
                // instead of an empty Success.
                if(result.isEmpty())
                    emit(DataState.Error(Exception(ERROR_EMPTY_TOUR_CONFIG)))
                else
                    emit(DataState.Success(result))
            }catch (e: Exception){
                emit(DataState.Error(e))
            }
        }
    }

    suspend fun fetchAvailableToursConfiguration(): Flow<DataState<List<TourDetail>>> {
        return flow {
            emit(DataState.Loading)
            try{
                // Matches the availability status against the literal string "Yes".
                val result = cacheDataSource.getToursByAvailableStatus("Yes")
                if(result.isEmpty())
                    emit(DataState.Error(Exception(ERROR_EMPTY_TOUR_CONFIG)))
                else emit(DataState.Success(result))
            }catch (e: Exception){
                emit(DataState.Error(e))
            }
        }
    }
    //find the tours matching the text and return the first level filters they belong to
    suspend fun searchAvailableFilters(queryText: String): Flow<DataState<List<FilterInfo>>>{
        return flow {
            emit(DataState.Loading)
            try{
                val result = cacheDataSource.searchToursWithText(queryText)
                if(result.isEmpty())
                    emit(DataState.Error(Exception(ERROR_EMPTY_TOUR_CONFIG)))
                else{
                    // Walks up the filter hierarchy in two steps: a matching tour's belongsTo
                    // names a second-level filter, whose own belongsTo names a first-level filter.
                    // contains relies on FilterInfo equality to drop duplicates. Example: tours A
                    // and B both belong to F2, and F2 belongs to F1, which gives allSecondLevels
                    // [F2] and the result [F1]. Tours with an empty belongsTo are skipped, and a
                    // null lookup adds nothing.
                    val allSecondLevels = ArrayList<FilterInfo>()
                    val allFirstLevelFilters = ArrayList<FilterInfo>()
                    Log.d(LOG_TAG, "searchAvailableFilters return with ${result.size} tour records")
                    result.forEach {
                        if(it.belongsTo.isNotEmpty()){
                            val filterInfoItem : FilterInfo? = cacheDataSource.getFilterInfoConfigurationForFilterId(it.belongsTo)
                            filterInfoItem?.apply {
                                if(!allSecondLevels.contains(this)){
                                    allSecondLevels.add(this)
                                }
                            }
                        }
                    }
                    Log.d(LOG_TAG, "searchAvailableFilters return with ${allSecondLevels.size} second level filter records")
                    // A null parent lookup adds nothing, so a second-level filter whose parent is
                    // not found drops out of the result.
                    allSecondLevels.forEach { it ->
                        val resultFilterItem = cacheDataSource.getFilterInfoConfigurationForFilterId(it.belongsTo)
                        resultFilterItem?.apply {
                            if(!allFirstLevelFilters.contains(this)){
                                allFirstLevelFilters.add(this)
                            }
                        }
                    }
                    Log.d(LOG_TAG, "searchAvailableFilters return with ${allFirstLevelFilters.size} first level filter records")
                    // Success is emitted even if this list ends up empty, because only the tour
                    // search result is checked for emptiness.
                    emit(DataState.Success(allFirstLevelFilters))
                }
            }catch (e: Exception){
                emit(DataState.Error(e))
            }
        }
    }

    suspend fun searchAvailableTours(queryText: String): Flow<DataState<List<TourDetail>>>{
        return flow {
            emit(DataState.Loading)
            try{
                val result = cacheDataSource.searchToursByAvailableStatus(queryText)
                if(result.isEmpty())
                    emit(DataState.Error(Exception(ERROR_EMPTY_TOUR_CONFIG)))
                else emit(DataState.Success(result))
            }catch (e: Exception){
                // An exception here is only logged, so the flow completes after Loading with
                // nothing else emitted.
                Log.d(LOG_TAG, "exception while searching $e")
            }
        }
    }

    /**
     * Returns whatever Int the cache update gives, or 0 if it throws, so a failure also yields 0.
     */
    suspend fun updateTourConfiguration(inAppPurchaseId: String, tourPath: String, isLicenseAvailable: String): Int{
        return try{
            cacheDataSource.updateTourConfiguration(inAppPurchaseId, tourPath, isLicenseAvailable)
        }catch (e: Exception){
            Log.d(LOG_TAG, "updateTourConfiguration failed with ${e.message}")
            0
        }
    }

    /**
     * Failures are logged and swallowed, so the caller gets no signal that the delete did not
     * happen.
     */
    suspend fun deleteRedeemTourConfiguration(){
        try{
            cacheDataSource.deleteRedeemedTours()
        }catch (e: Exception){
            Log.d(LOG_TAG, "deleteRedeemTourConfiguration failed with ${e.message}")
        }
    }



    /**
     * No network step and no emptiness check here; isUpdated stays as it was read from the cache.
     */
    suspend fun getAppConfigurationFromDatabase(): Flow<DataState<AppConfiguration>>{
        return flow {
            emit(DataState.Loading)
            try{
                val result = cacheDataSource.getAppConfiguration()
                emit(DataState.Success(result))
            }catch (e: Exception){
                emit(DataState.Error(e))
            }
        }
    }

    suspend fun fetchUserFromDatabase(): Flow<DataState<AppUser>> {
        return flow {
            emit(DataState.Loading)
            try{
                val user = cacheDataSource.getAppUser()
                // A null user and a thrown exception both become AppException 502 with the same
                // message, so the original exception is not passed on.
                if(user != null)
                    emit(DataState.Success(user))
                else emit(DataState.Error(AppException(502, ERROR_CONFIGURATION_FETCH)))
            }catch (e: Exception){
                emit(DataState.Error(AppException(502, ERROR_CONFIGURATION_FETCH)))
            }
        }
    }

    /**
     * Neither wrapped in a flow nor guarded, so cache exceptions reach the caller, and a missing
     * customer comes back as null.
     */
    suspend fun fetchCustomerFromDatabase(): Customer?{
        return cacheDataSource.getAppCustomer()
    }

    companion object {
        internal const val LOG_TAG = "AppConfigurationRepository"
        /**
         * ERROR_EMPTY_TOUR_CONFIG is used for empty tour queries; ERROR_CONFIGURATION_FETCH is
         * used for an all-empty configuration and for a missing user.
         */
        const val ERROR_EMPTY_TOUR_CONFIG = "No valid tour configuration available"
        const val ERROR_CONFIGURATION_FETCH = "No valid configuration available"
    }
}
