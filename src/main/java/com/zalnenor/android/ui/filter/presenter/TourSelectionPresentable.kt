/*
 * Contract of the tour selection presenter: view requests to load and delete tours, plus callbacks
 * through which the model reports fetch start, results, failures and deletion.
 */
package com.zalnenor.android.ui.filter.presenter

import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail

interface TourSelectionPresentable {

    fun initializeTourSelectionView(belongsTo: String)
    fun onTourFetchStarted()
    fun onTourFetchCompleted(toursList: List<TourDetail>)
    fun onTourFetchFailed(failureReason: String?)
    fun onDeleteTourClick(tourId: String, tourContentPath: String?)
    fun onTourDeleted(result: Boolean, tourId: String)
}
