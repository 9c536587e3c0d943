/*
 * Holds the tour-selection state as three LiveData streams (filter infos, tours and user), each
 * fed by flows from AppConfigurationRepository. Callers pick a load with setStateEvent. It
 * launches a coroutine in a long-lived main-thread scope and pushes every emitted DataState into
 * the matching LiveData. searchAvailableFilters also writes to the filter stream. The instance
 * registers as a tour-cache observer when it is built and unregisters in onCleared, and it keeps a
 * Customer that callers can read, set or reload from the database.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser
import com.zalnenor.smartmansions.android.business.domain.model.customer.Customer
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.TourCacheObserving
import com.zalnenor.smartmansions.android.business.interactors.AppConfigurationRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Injected as a singleton, so every consumer shares the three streams and the cached customer.
 */
@Singleton
class TourSelectionViewModel @Inject constructor
    (private val appConfigurationRepository: AppConfigurationRepository) :
    ViewModel(), TourCacheObserving {

    companion object {
        const val LOG_TAG = "TourSelectionViewModel"
    }

    // Both FetchFilterInfo and searchAvailableFilters write here, so observers see whichever
    // source emitted last.
    private val _dataSet: MutableLiveData<DataState<List<FilterInfo>>> = MutableLiveData()
    private val _tourDataSet: MutableLiveData<DataState<List<TourDetail>>> = MutableLiveData()
    private val _userDataSet: MutableLiveData<DataState<AppUser>> = MutableLiveData()

    // Stays null until setCustomer or fetchCustomerFromDatabase assigns it.
    private var customer: Customer? = null

    // Shared instance outlives individual screens, so work runs in a scope not cancelled by onCleared.
    private val selectionScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val dataState: LiveData<DataState<List<FilterInfo>>>
        get() = _dataSet

    val tourDataState: LiveData<DataState<List<TourDetail>>>
        get() = _tourDataSet

    val tourUser: LiveData<DataState<AppUser>>
        get() = _userDataSet

    fun getCustomer() : Customer? {
        return customer
    }

    fun setCustomer(customer: Customer?) {
        this.customer = customer
    }

    init {
        appConfigurationRepository.addTourCacheObserving(this)
    }

    override fun onCleared() {
        super.onCleared()
        appConfigurationRepository.removeTourCacheObserving(this)
    }

    // Each call starts its own coroutine and does not cancel earlier ones, so two FetchTours calls
    // keep writing to the same LiveData. filterId is used only by FetchFilterInfo and FetchTours.
    fun setStateEvent(
        selectionStateEvent: SelectionStateEvent,
        filterId: String
    ) {

        Log.d(LOG_TAG, "setStateEvent $selectionStateEvent for $filterId")

        selectionScope.launch {

            Log.d(LOG_TAG, "setStateEvent launch with $selectionStateEvent for $filterId")

            when (selectionStateEvent) {
                is SelectionStateEvent.FetchFilterInfo -> {
                    // selectionScope runs on the main dispatcher, so setValue here is called on
                    // the main thread.
                    appConfigurationRepository.fetchFilterInfoConfiguration(filterId)
                        .collect { dataState ->
                            _dataSet.setValue(dataState)
                        }
                }

                is SelectionStateEvent.FetchTours -> {
                    appConfigurationRepository.fetchToursConfiguration(filterId)
                        .collect { dataState ->
                            _tourDataSet.setValue(dataState)
                        }
                }

                is SelectionStateEvent.FetchUser -> {
                    appConfigurationRepository.fetchUserFromDatabase()
                        .collect { dataState ->
                            _userDataSet.setValue(dataState)
                        }
                }

                is SelectionStateEvent.None -> {
                    Log.d(LOG_TAG, "SelectionStateEvent.None set, doing nothing")
                }

            }
        }
    }

    // Overwrites the cached customer with whatever the repository returns, null included, and runs
    // in the caller's coroutine context.
    suspend fun fetchCustomerFromDatabase(): Customer? {
        customer= appConfigurationRepository.fetchCustomerFromDatabase()
        return customer
    }

    // Runs in the caller's coroutine. The repository's result, a count of updated rows per the
    // log, is only logged and not returned.
    suspend fun updateTourData(
        inAppPurchaseId: String,
        tourPath: String,
        isLicenseAvailable: String
    ) {
        val result =
            appConfigurationRepository.updateTourConfiguration(
                inAppPurchaseId,
                tourPath,
                isLicenseAvailable
            )
        Log.d(LOG_TAG, "updateTourData successful for number of rows - $result")

    }

    // The call order is onTourDeletionStarted on Main, the delete on IO, then
    // onTourDeletionCompleted on Main. If the delete throws, Completed is not called, and the
    // SupervisorJob keeps that failure from cancelling other work in selectionScope.
    fun deleteRedeemedTours(onDeletionCallback: OnTourDeletionCallback) {
        selectionScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                onDeletionCallback.onTourDeletionStarted()
            }

            appConfigurationRepository.deleteRedeemTourConfiguration()

            withContext(Dispatchers.Main) {
                onDeletionCallback.onTourDeletionCompleted()
            }
        }
    }

    // Only logs the update type; no stream is reloaded in response.
    override fun onTourConfigUpdated(configUpdateType: Int) {
        Log.d(LOG_TAG, "onTourConfigUpdated, configUpdateType = $configUpdateType")
    }

    fun searchAvailableFilters(searchQuery: String) {
        // The flow is collected on IO. Each emission is relaunched on Main because
        // LiveData.setValue must run on the main thread.
        selectionScope.launch(Dispatchers.IO) {
            appConfigurationRepository.searchAvailableFilters(searchQuery)
                .collect { dataState ->
                    launch(Dispatchers.Main) {
                        _dataSet.setValue(dataState)
                    }
                }
        }
    }


}
