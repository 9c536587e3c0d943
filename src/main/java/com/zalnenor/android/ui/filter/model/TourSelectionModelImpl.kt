/*
 * Fetches tours for a belongsTo value through TourSelectionViewModel and removes downloaded tour
 * content through AssetManagerUtil, reporting outcomes to the TourSelectionPresentable. A fetch
 * first observes the view model's tour data state and then fires the FetchTours event. The
 * Loading, Error and Success states then reach the presentable as onTourFetchStarted,
 * onTourFetchFailed and onTourFetchCompleted. Deletion runs through a callback and ends in
 * onTourDeleted with the file result and the tour id.
 */
package com.zalnenor.android.ui.filter.model

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zalnenor.android.ui.filter.presenter.TourSelectionPresentable
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil
import com.zalnenor.smartmansions.android.business.domain.utils.callback.AbstractGuiCallback
import com.zalnenor.smartmansions.android.framework.presentation.SelectionStateEvent
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel

class TourSelectionModelImpl(
    private val tourSelectionViewModel: TourSelectionViewModel,
    private val lifecycleOwner: Fragment,
    private val tourSelectionPresentable: TourSelectionPresentable,
    private val assetManagerUtil: AssetManagerUtil
) : TourSelectionModel {

    companion object {
        private const val LOG_TAG = "TourSelectionModelImpl"
    }

    override fun loadToursBelongsTo(belongsTo: String) {
        fetchTourSelectionData(belongsTo)
    }

    override fun deleteTourFromStorage(tourId: String, tourContentPath: String?) {
        // A null or empty path deletes nothing and produces no callback to the presentable.
        if(!tourContentPath.isNullOrEmpty()) {
            assetManagerUtil.deleteFile(tourContentPath,
                object : AbstractGuiCallback<Boolean>(){
                    override fun onProgress(currentState: Any, finalState: Any) {
                        //Do nothing
                    }

                    // data tells whether the file was deleted; it is passed on together with
                    // tourId so the presenter knows which tour was affected.
                    override fun onSuccess(data: Boolean) {
                        val isFileDeleted = data as Boolean
                        tourSelectionPresentable.onTourDeleted(isFileDeleted, tourId)
                    }
                })
        }
    }

    private fun fetchTourSelectionData(belongsTo : String){
        // Fragment is a LifecycleOwner, so this cast holds, and observation is tied to that
        // fragment's lifecycle.
        tourSelectionViewModel.tourDataState.observe(lifecycleOwner as LifecycleOwner, Observer { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    Log.d(LOG_TAG, "Start fetch tour configuration, show progress dialog")
                    tourSelectionPresentable.onTourFetchStarted()
                }

                is DataState.Error -> {
                    val exceptionMessage = dataState.exception.message
                    Log.d(
                        LOG_TAG,
                        "Error state received while fetch tour configuration, show error dialog $exceptionMessage"
                    )

                    tourSelectionPresentable.onTourFetchFailed(exceptionMessage)
                }

                is DataState.Success -> {
                    tourSelectionPresentable.onTourFetchCompleted(dataState.data)
                }
            }
        })

        // Fired after the observer is attached so that the states this request produces are
        // delivered to it.
        tourSelectionViewModel.setStateEvent(SelectionStateEvent.FetchTours, belongsTo)
    }
}
