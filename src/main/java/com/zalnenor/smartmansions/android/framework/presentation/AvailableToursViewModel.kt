/*
 * Holds the available-tours list as LiveData and refills it either on request or whenever the
 * repository reports a tour configuration change. Full fetches and searches both collect a
 * repository flow on the IO dispatcher and post every emitted DataState into the same LiveData.
 * Nothing cancels an earlier collection, so whichever flow emits last decides what observers see.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.TourCacheObserving
import com.zalnenor.smartmansions.android.business.interactors.AppConfigurationRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Registers itself with the repository in init and stays registered, so every tour config
 * update triggers a full refetch into the same LiveData.
 */
@Singleton
class AvailableToursViewModel @Inject constructor(private val appConfigurationRepository: AppConfigurationRepository)
    : ViewModel(), TourCacheObserving {

    /**
     * Shared by fetch and search, so a search result and the full list replace each other here.
     */
    private val _dataSet: MutableLiveData<DataState<List<TourDetail>>> = MutableLiveData()

    val dataState: LiveData<DataState<List<TourDetail>>>
        get() = _dataSet

    // Shared instance outlives individual screens, so work runs in a scope not cancelled by onCleared.
    private val availableToursScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        appConfigurationRepository.addTourCacheObserving(this)
    }

    fun fetchAllAvailableTours() {
        // Dispatchers.IO overrides the scope's Main dispatcher, which is why emissions use
        // postValue rather than setValue.
        availableToursScope.launch(Dispatchers.IO) {
            appConfigurationRepository.fetchAvailableToursConfiguration().collect { dataState ->
                _dataSet.postValue(dataState)
            }
        }
    }

    fun searchAvailableTours(searchQuery: String) {
        // Search results go into the same LiveData as the full list; a running fetch is not
        // cancelled and can overwrite them.
        availableToursScope.launch(Dispatchers.IO) {
            appConfigurationRepository.searchAvailableTours(searchQuery).collect { dataState ->
                _dataSet.postValue(dataState)
            }
        }
    }

    /**
     * configUpdateType is ignored, so any update type triggers a full refetch, replacing any
     * search result currently shown.
     */
    override fun onTourConfigUpdated(configUpdateType: Int) {
        fetchAllAvailableTours()
    }

    companion object {
        private const val LOG_TAG = "AvailableToursViewModel"
    }
}
