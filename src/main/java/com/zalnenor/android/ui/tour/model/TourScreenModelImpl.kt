/*
 * Loads a tour's stops and cross points synchronously through TourViewModel and reports the
 * outcome to a TourLoadCallback. A tour counts as loaded only if it has at least one stop.
 */
package com.zalnenor.android.ui.tour.model

import android.util.Log

import com.zalnenor.android.ui.tour.util.TourLoadCallback
import com.zalnenor.smartmansions.android.framework.presentation.TourViewModel

class TourScreenModelImpl(
    private val tourViewModel: TourViewModel
) : TourScreenModel {

    companion object {
        private const val LOG_TAG = "TourScreenModelImpl"
    }

    override fun loadTourDataFromDatabase(
        tourDatabaseName: String,
        tourContentPath: String,
        tourLoadCallback: TourLoadCallback,
    ) {
        try {
            // Cross points are fetched before the stop list is checked, so an error in either
            // fetch fails the load even when stops exist.
            val tourStopList = tourViewModel.fetchTourData(tourDatabaseName, tourContentPath)
            val tourCrossPointList =
                tourViewModel.fetchTourCrossPointData(tourDatabaseName, tourContentPath)

            // No tour list, continue with the error page
            if (tourStopList.isEmpty()) {
                tourLoadCallback.onTourLoadFailure()
            } else {
                tourLoadCallback.onTourLoadSuccess(tourStopList, tourCrossPointList)
            }
        } catch (e: java.lang.Exception) {
            Log.d(LOG_TAG, "Exception while loading tour data from database ${e.message}")
            // An exception thrown by onTourLoadSuccess is also caught here, so a callback can get
            // success followed by failure.
            tourLoadCallback.onTourLoadFailure()
        }
    }
}
