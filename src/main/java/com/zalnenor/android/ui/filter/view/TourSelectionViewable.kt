/*
 * Callbacks through which a tour list screen is told about loading state, new tours, failures and
 * redraws.
 */
package com.zalnenor.android.ui.filter.view

import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail

interface TourSelectionViewable {

    fun showProgress(visible: Boolean)
    fun updateTourSelection(toursList: List<TourDetail>)
    fun showFailureMessage(failureReason: String?)
    fun refreshView()
}
