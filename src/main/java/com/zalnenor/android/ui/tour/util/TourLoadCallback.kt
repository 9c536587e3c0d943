/*
 * Receives the outcome of a tour load: the stop and cross-point lists on success, or a failure
 * signal that carries no cause.
 */
package com.zalnenor.android.ui.tour.util

import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop

interface TourLoadCallback {
    fun onTourLoadSuccess(stopList : List<TourStop>, crossPointList : List<TourCrossPoint>)
    fun onTourLoadFailure()
}
