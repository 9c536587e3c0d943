/*
 * Decides whether the app user is authenticated by combining the cached user, password
 * authentication over the network and tour validity windows checked against a time fetched over
 * SNTP. Each public method returns a cold flow that emits Loading first and then, on most paths, a
 * Success or Error state. The status check and password login both pass tours through
 * getValidTourList, which also deletes from the cache any tour whose window excludes the current
 * time. The appUser field holds the user read by fetchAuthenticatedUser until
 * invalidateAuthentication resets it.
 */
package com.zalnenor.smartmansions.android.business.interactors

import android.util.Log
import com.zalnenor.smartmansions.android.business.data.cache.CacheDataSource
import com.zalnenor.smartmansions.android.business.data.network.NetworkDataSource
import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.AppException
import com.zalnenor.smartmansions.android.framework.datasource.network.utils.SntpClient
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationState
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthenticationRepository(private val cacheDataSource: CacheDataSource,
                               private val networkDataSource: NetworkDataSource) {

    /**
     * Filled lazily from the cache by fetchAuthenticatedUser and set to null by
     * invalidateAuthentication. authenticateWithPassword uses a local of the same name and never
     * sets this field.
     */
    private var appUser: AppUser? = null

    /**
     * Overwritten by every fetchCurrentNetworkDate call, so it holds the most recently fetched
     * time. Before the first call it holds the construction time.
     */
    internal var date: Date = Date()

    suspend fun fetchAuthenticationStatus() : Flow<DataState<AuthenticationState>> = flow{
        emit(DataState.Loading)

        val appUserList = cacheDataSource.getAppUser()
        if(appUserList == null){
            emit(DataState.Success(AuthenticationState.AuthenticationNone))
        }else{
            val currentDate = fetchCurrentNetworkDate()
            // The cache query already filters by date, but getValidTourList checks each tour's
            // window again and deletes the tours that fail.
            val validTourList = cacheDataSource.getAllValidToursForDate(currentDate.time)
            val filteredTours = getValidTourList(validTourList, currentDate)

            if(filteredTours.isNotEmpty()){
                emit(DataState.Success(AuthenticationState.AuthenticationSuccess))
            }else{
                //No valid tours left: clear the stored users
                cacheDataSource.clearAppUsers()
                emit(DataState.Success(AuthenticationState.AuthenticationNone))
            }

        }

    }

    //Check current server date, falls back to the device time
    private suspend fun fetchCurrentNetworkDate(): Date {
        val client = SntpClient()

        // The SNTP request runs on the IO dispatcher with a timeout of 5000. If requestTime
        // returns false, the device clock is used, so a wrong device clock can change which tours
        // pass.
        withContext(Dispatchers.IO) {
            if (client.requestTime(SNTP_HOST, SNTP_REQUEST_TIMEOUT)) {
                date = Date(client.ntpTime)
                Log.d(LOG_TAG, "Current NTP Date & Time $date")
            }else{
                date = Date(System.currentTimeMillis())
            }
        }
        return date
    }

    suspend fun authenticateWithPassword(authUrl: String,
                                         authAppKey: String,
                                         password: String) : Flow<DataState<AuthenticationState>> = flow{

        emit(DataState.Loading)

        try{

            val appUser = networkDataSource.authenticateUserWithPassword(authUrl, authAppKey, password)

            if(appUser == null){
                emit(DataState.Success(AuthenticationState.AuthenticationFailed))
            }else{
                val currentDate = fetchCurrentNetworkDate()
                val filteredTours = getValidTourList(appUser.userTourList, currentDate)

                // The user is cached only when at least one tour is valid. Otherwise a later
                // fetchAuthenticationStatus still reports AuthenticationNone.
                if(filteredTours.isEmpty()){
                    emit(DataState.Error(AppException(402, ERROR_NO_VALID_TOUR_AVAILABLE)))
                }else{
                    cacheDataSource.insertAppUserConfiguration(appUser)
                    emit(DataState.Success(AuthenticationState.AuthenticationSuccess))

                }
            }
        }catch (appException: AppException){
            emit(DataState.Error(appException))
        }catch (e: Exception){
            Log.d(LOG_TAG, "execute finished with exception " + e.message + " return failure response")
            emit(DataState.Error(AppException(504,e.message ?: "")))
        }

    }

    suspend fun fetchAuthenticatedUser() : Flow<DataState<AppUser>> = flow{

        emit(DataState.Loading)

        try {
            // On the first call the user is read from the cache. If the cache has none, no Success
            // is emitted and the flow ends after Loading.
            if (appUser == null) {
                appUser = cacheDataSource.getAppUser()
                appUser?.let {
                    emit(DataState.Success(appUser!!))
                }

            } else {
                emit(DataState.Success(appUser!!))
            }

        } catch (e: Exception){
            Log.d(LOG_TAG, "execute finished with exception " + e.message)
        }
    }


    suspend fun invalidateAuthentication() : Flow<DataState<AuthenticationState>> = flow{
        emit(DataState.Loading)
        try {


            // The in-memory appUser field is reset here as well.
            cacheDataSource.clearAppUsers()
            appUser = null
            emit(DataState.Success(AuthenticationState.AuthenticationNone))

        } catch (e: Exception){
            Log.d(LOG_TAG, "execute finished with exception " + e.message)
        }

    }

    /**
     * Keeps the input order and returns an empty list for empty input. Each rejected tour is
     * deleted from the cache by identifier and shortName as a side effect.
     */
    private suspend fun getValidTourList(tourDetailList: List<TourDetail>, currentDate : Date) : List<TourDetail> {
        var validTours = ArrayList<TourDetail>()
        for(tourDetail in tourDetailList){
            if(isTourPasswordValid(tourDetail.tourExpiryDate, tourDetail.tourStartDate, currentDate)){
                validTours.add(tourDetail)
            }else{
                //Clean up invalid tour data
                cacheDataSource.deleteTourByIdentifier(tourDetail.identifier, tourDetail.shortName)
            }
        }

        return validTours
    }


    private fun isTourPasswordValid(expiryDate : Long, startDate: Long, currentDate: Date): Boolean {
        Log.d(LOG_TAG, "isTourPasswordValid - startDate : $startDate currentDate : ${currentDate.time} expiryDate : $expiryDate")

        // Zero means a bound is unset, and every comparison is strict. With start 1000 and expiry
        // 2000, a current time of 1500 passes, while 1000 or 2000 fails.
        if(expiryDate != 0L && startDate != 0L){
            //Startdate and expiry date : currentDate must be between
            return startDate < currentDate.time && currentDate.time < expiryDate

        }else if(expiryDate != 0L && startDate == 0L){
            //Only expiry Date set: verify if current date is before expiry date
            return currentDate.time < expiryDate

        }else if(expiryDate == 0L && startDate != 0L){
            //Only start Date set: verify if current date is after start date
            return currentDate.time > startDate

        }else{
            //Skip validation if expiry date and start date are both not set
            Log.d(LOG_TAG, "isTourPasswordValid - Expiry & Start date 0, skip validation and treat tour as valid")
            return true
        }
    }

    companion object{
        internal const val LOG_TAG = "AuthenticationRepository"

        private const val SNTP_HOST = "0.centos.pool.ntp.org"

        private const val SNTP_REQUEST_TIMEOUT = 5000

        private const val ERROR_NO_VALID_USER_AVAILABLE = "No valid user available"
        private const val ERROR_TOUR_EXPIRED = "The tour has expired"
        private const val ERROR_NO_VALID_TOUR_AVAILABLE = "The tour hasn't started yet."
    }
}
