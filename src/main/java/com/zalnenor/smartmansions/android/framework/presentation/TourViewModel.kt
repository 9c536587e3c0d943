/*
 * Launches coroutines in the view model's scope that collect DataState flows from
 * TourConfigurationRepository, one flow for tour stops and one for cross points. Each collector
 * logs Loading and Error states and, on Success, stores the received list in a local variable of
 * the calling method. The two fetch methods share no state, so they can be called in any order.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.interactors.TourConfigurationRepository
import kotlinx.coroutines.launch

class TourViewModel (
    private val tourConfigurationRepository: TourConfigurationRepository,
) : ViewModel() {

    fun fetchTourData(tourDatabaseName : String, tourContentPath : String) : List<TourStop> {
        // Starts empty and is reassigned inside the collector, so a later Success replaces an
        // earlier list rather than merging with it.
        var tourStopList : List<TourStop> = emptyList()

        // viewModelScope cancels this collection when the view model is cleared.
        viewModelScope.launch {
            Log.d(LOG_TAG, "Start fetch tour configuration for $tourDatabaseName from $tourContentPath")
            val tourConfigurationFlow = tourConfigurationRepository.fetchTourConfiguration(tourDatabaseName, tourContentPath)
            // States are handled in the order they arrive; for example, Loading followed by a
            // Success with three stops logs the progress message and then a count of 3.
            tourConfigurationFlow.collect { dataState: DataState<List<TourStop>> ->
                when (dataState) {
                    is DataState.Success -> {
                        tourStopList = dataState.data
                        Log.d(LOG_TAG, "tour configuration contains ${tourStopList.size} stops")
                    }
                    is DataState.Loading -> {
                        Log.d(LOG_TAG, "Start fetch tour configuration, show progress dialog")
                    }
                    is DataState.Error -> {
                        // Only the exception message is logged; the error is not rethrown here, so
                        // it does not end the coroutine.
                        Log.d(LOG_TAG, "Error state received while fetch tour configuration, show error dialog ${dataState.exception.message}")
                    }
                }
            }
        }

        // Returned without waiting for the launched coroutine
        return tourStopList
    }

    fun fetchTourCrossPointData(tourDatabaseName : String, tourContentPath : String) : List<TourCrossPoint> {
        // Uses the same pattern as fetchTourData, with a different repository call and element
        // type.
        var tourCrossPointList : List<TourCrossPoint> = emptyList()

        viewModelScope.launch {
            Log.d(LOG_TAG, "Start fetch tour cross point configuration for $tourDatabaseName from $tourContentPath")
            val tourConfigurationFlow = tourConfigurationRepository.fetchTourCrossPointConfiguration(tourDatabaseName, tourContentPath)
            tourConfigurationFlow.collect { dataState: DataState<List<TourCrossPoint>> ->
                when (dataState) {
                    is DataState.Success -> {
                        tourCrossPointList = dataState.data
                        Log.d(LOG_TAG, "tour configuration contains ${tourCrossPointList.size} cross points")
                    }
                    is DataState.Loading -> {
                        Log.d(LOG_TAG, "Start fetch cross-point configuration, show progress dialog")
                    }
                    is DataState.Error -> {
                        Log.d(LOG_TAG, "Error state received while fetch cross-point configuration, show error dialog ${dataState.exception.message}")
                    }
                }
            }
        }

        // Returned without waiting for the launched coroutine
        return tourCrossPointList
    }

    companion object {
        /**
         * Tag shared by every log call in both fetch methods.
         */
        const val LOG_TAG = "TourViewModel"
    }

}
