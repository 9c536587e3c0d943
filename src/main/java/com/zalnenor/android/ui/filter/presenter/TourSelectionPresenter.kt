/*
 * Turns the tour selection view's requests into model calls and the model's callbacks into view
 * updates. Each operation shows the progress indicator when it starts and hides it when the
 * matching completion or failure callback arrives.
 */
package com.zalnenor.android.ui.filter.presenter

import androidx.fragment.app.Fragment

import com.zalnenor.android.ui.filter.model.TourSelectionModel
import com.zalnenor.android.ui.filter.model.TourSelectionModelImpl
import com.zalnenor.android.ui.filter.view.TourSelectionViewable
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel

class TourSelectionPresenter(
    tourSelectionViewModel: TourSelectionViewModel,
    lifecycleOwner: Fragment,
    assetManagerUtil: AssetManagerUtil,
    private val tourSelectionViewable: TourSelectionViewable
) : TourSelectionPresentable {

    /**
     * The model gets this presenter as its callback target, so its fetch and delete results land
     * in the on* methods below.
     */
    private val tourSelectionModel: TourSelectionModel =
        TourSelectionModelImpl(tourSelectionViewModel, lifecycleOwner, this, assetManagerUtil)

    override fun initializeTourSelectionView(belongsTo: String) {
        tourSelectionModel.loadToursBelongsTo(belongsTo)
    }

    override fun onTourFetchStarted() {
        tourSelectionViewable.showProgress(true)
    }

    /**
     * Hides progress before handing the fetched TourDetail list to the view, just as
     * onTourFetchFailed does before showing the error.
     */
    override fun onTourFetchCompleted(toursList: List<TourDetail>) {
        tourSelectionViewable.showProgress(false)
        tourSelectionViewable.updateTourSelection(toursList)
    }

    override fun onTourFetchFailed(failureReason: String?) {
        tourSelectionViewable.showProgress(false)
        tourSelectionViewable.showFailureMessage(failureReason)
    }

    override fun onDeleteTourClick(tourId: String, tourContentPath: String?) {
        tourSelectionViewable.showProgress(true)
        tourSelectionModel.deleteTourFromStorage(tourId, tourContentPath)
    }

    /**
     * The whole view is refreshed; neither the delete result nor the tour id is used here.
     */
    override fun onTourDeleted(result: Boolean, tourId: String) {
        tourSelectionViewable.showProgress(false)
        tourSelectionViewable.refreshView()
    }
}
