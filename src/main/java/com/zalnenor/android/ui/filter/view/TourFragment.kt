/*
 * Shows the tours of one owner as a swipeable card list and handles what the user does with those
 * cards. createTourFragment sets the view model, owner key, image path and callback, and all of
 * these must be set before the view is created. onAttach then injects dependencies, and
 * onViewCreated builds the presenter, asks it to load tours, and sets up the list and the swipe
 * controller. The TourSelectionViewable methods take progress, tour lists and failures: tours are
 * filtered, turned into cards and handed to the adapter. A swipe on an available card asks for
 * confirmation before the presenter deletes it, and a finished card action reloads the list.
 */
package com.zalnenor.android.ui.filter.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belritix.smartmansions.R
import com.belritix.smartmansions.app.SmartMansionApplication
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper
import com.belritix.smartmansions.tools.TourState
import com.belritix.smartmansions.ui.SwipeController
import com.belritix.smartmansions.ui.SwipeControllerActions
import com.belritix.smartmansions.utils.DialogButtonListener
import com.belritix.smartmansions.utils.DialogFactory
import com.zalnenor.android.ui.filter.model.TourCardItem
import com.zalnenor.android.ui.filter.presenter.TourSelectionPresentable
import com.zalnenor.android.ui.filter.presenter.TourSelectionPresenter
import com.zalnenor.android.ui.selection.SelectionCallback
import com.zalnenor.android.ui.selection.view.ActionResultCallback
import com.zalnenor.android.ui.view.CardItem
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel
import javax.inject.Inject

class TourFragment @Inject constructor() : Fragment(), CardItemClickListener,
    TourSelectionViewable, ActionResultCallback, SwipeController.TourAvailableCallback {

    /**
     * Created in onViewCreated, so any view or callback method that uses it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tourSelectionPresentable: TourSelectionPresentable

    @Inject
    lateinit var glideHelper: GlideHelper

    @Inject
    lateinit var appConfigurationManager: AppConfigurationManager

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var startupFlowConfiguration: StartupFlowConfiguration

    @Inject
    lateinit var assetManagerUtil: AssetManagerUtil

    /**
     * These are assigned during onViewCreated and are only valid while the view exists.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: SelectionAdapter
    private lateinit var progressBar: ProgressBar

    /**
     * Set only by createTourFragment, and read in onViewCreated, onActionCompleted and
     * createTourCardItem.
     */
    private lateinit var tourSelectionViewModel: TourSelectionViewModel
    /**
     * Every use goes through a safe call, so when this is null, card actions and title updates are
     * dropped without any error.
     */
    private var selectionCallback: SelectionCallback? = null
    private lateinit var belongsTo: String
    private lateinit var cardImagePath: String

    /**
     * Shared by the ItemTouchHelper and the item decoration, so both act on the same swipe state.
     */
    private lateinit var swipeController: SwipeController

    companion object {

        private const val LOG_TAG = "TourFragment"

        /**
         * Fields are assigned directly instead of through arguments, so only instances built here
         * have the lateinit state the lifecycle methods need.
         */
        fun createTourFragment(
            tourSelectionViewModel: TourSelectionViewModel, selectionCallback: SelectionCallback?,
            belongsTo: String, cardImagePath: String
        ): TourFragment {

            val tourFragment = TourFragment()

            tourFragment.tourSelectionViewModel = tourSelectionViewModel
            tourFragment.belongsTo = belongsTo
            tourFragment.cardImagePath = cardImagePath
            tourFragment.selectionCallback = selectionCallback
            return tourFragment
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are filled before later
        // lifecycle steps read them; with no activity, no injection happens.
        activity?.let {
            (it.application as SmartMansionApplication).applicationComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_tours, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed twice, both as a view and as a callback, so presenter results
        // come back to the methods of this class.
        tourSelectionPresentable =
            TourSelectionPresenter(tourSelectionViewModel, this, assetManagerUtil, this)
        // The progress bar is looked up before the load starts, so showProgress has a view to
        // change.
        progressBar = view.findViewById(R.id.progress_bar)
        tourSelectionPresentable.initializeTourSelectionView(belongsTo)
        initRecyclerView(view)

        // Must follow initRecyclerView because it attaches to recyclerView.
        initSwipeMenuItems()
    }

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(view.context)
            setHasFixedSize(true)
            // The adapter starts with an empty list, and updateTourSelection replaces its items
            // once tours arrive.
            recyclerViewAdapter = SelectionAdapter(
                requireActivity(),
                ArrayList(),
                this@TourFragment,
                2,
                glideHelper,
                appConfigurationManager
            )
            adapter = recyclerViewAdapter
        }
    }

    private fun initSwipeMenuItems() {

        swipeController = SwipeController(activity, object : SwipeControllerActions() {
            override fun onRightClicked(position: Int, tourState:TourState) {
                // Delete is offered only when the row's state is AVAILABLE, which means its
                // content path exists; other rows ignore the right-button tap.
                if(tourState == TourState.AVAILABLE) {
                    val selectionCardItem = recyclerViewAdapter.getSelectionCardItemForPosition(position)

                    // A null card item means no dialog is shown.
                    selectionCardItem?.let {
                        dialogFactory.showDeleteConfirmationPopup(activity,
                            selectionCardItem.getCardTitle(),
                            object : DialogButtonListener{
                            override fun onPositiveButtonClick() {
                                Log.d(LOG_TAG, "onPositiveButtonClick for delete confirmation dialog")
                                // The presenter is told which tour to delete by both its title and
                                // its content path.
                                tourSelectionPresentable.onDeleteTourClick(selectionCardItem.getCardTitle(), selectionCardItem.getContentPath())
                            }

                            override fun onNegativeButtonClick() {
                                Log.d(LOG_TAG, "onNegativeButtonClick for delete confirmation dialog")
                            }

                            // Returning true dismisses the dialog for any data.
                            override fun shouldDismissDialog(data: String): Boolean {
                                return true
                            }

                        })
                    }
                }
            }
        }, this, true)

        val itemTouchHelper = ItemTouchHelper(swipeController)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // On each list draw pass, this decoration hands the canvas to the swipe controller.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.onDraw(c)
            }
        })
    }

    /**
     * A plain card tap only logs; card actions are handled in onCardActionItemClick.
     */
    override fun onCardItemClick(cardItem: CardItem) {
        Log.d(LOG_TAG, "onCardItemClick")
    }

    override fun onCardActionItemClick(cardItem: CardItem, action: Int) {
        // The fragment passes itself as the ActionResultCallback, so a completed action reaches
        // onActionCompleted, which reloads the list.
        selectionCallback?.onCardActionItemClick(
            cardItem, action,
            this@TourFragment
        )
    }

    override fun showProgress(visible: Boolean) {
        if (visible) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Tours are filtered into cards first; the adapter and the header then both use that same
     * filtered list.
     */
    override fun updateTourSelection(toursList: List<TourDetail>) {
        Log.d(LOG_TAG, "updateTourSelection with tour list of ${toursList.size} items")
        val cardItemList = getTourSelectionData(toursList)
        recyclerViewAdapter.updateAdapterDataItems(cardItemList)
        updateScreenHeader(cardItemList)
    }

    private fun updateScreenHeader(cardItemList: List<CardItem>) {
        // The title changes only when there is at least one card and authentication is disabled;
        // it uses the first card's header, so an empty result leaves the old title.
        if (cardItemList.isNotEmpty() && startupFlowConfiguration.isAuthenticationEnabled() == false) {
            selectionCallback?.onUpdateScreenTitle(
                cardItemList[0].getCardHeader()
            )
        }
    }

    override fun showFailureMessage(failureReason: String?) {
        Log.d(LOG_TAG, "showFailureMessage with ${failureReason}")
        var alertTitle = resources.getString(R.string.tour_fetch_error_title)
        // Only an exact match of this reason text switches to the empty-tours title.
        if (failureReason == "No valid tour configuration available") {
            alertTitle = resources.getString(R.string.tour_fetch_error_title_empty_tours)
        }
        // When the reason is null, the message falls back to the general error title string.
        var alertDescription =
            if (failureReason != null) failureReason else resources.getString(R.string.tour_fetch_error_title)
        val buttonText = resources.getString(R.string.popup_button_ok)
        displayTourFetchAlertDialog(alertTitle, alertDescription, buttonText)

    }

    /**
     * Reloads the list for any action code.
     */
    override fun onActionCompleted(action: Int) {
        tourSelectionPresentable.initializeTourSelectionView(belongsTo)
    }

    /**
     * Keeps input order, but a demo tour (isDemo "Yes") is dropped when a licensed full tour
     * shares its belongsTo. For example, demo D and licensed tour F, both with belongsTo "x", give
     * [F]; if F is unlicensed, both stay.
     */
    private fun getTourSelectionData(tourList: List<TourDetail>): List<CardItem> {
        val tourSelectionData: MutableList<CardItem> = mutableListOf()
        for (tour in tourList) {
            if (tour.isDemo == "Yes") {
                val isFullTourAvailable =
                    isFullTourAvailableForDemoTour(tour.belongsTo, tourList)
                if (!isFullTourAvailable) {
                    val item = createTourCardItem(tour)
                        tourSelectionData.add(item)
                } else {
                    Log.d(LOG_TAG, "Full tour available for demo tour ${tour.name}, skip adding demo to list")
                }

            } else {
                val item = createTourCardItem(tour)
                tourSelectionData.add(item)
            }
        }
        return tourSelectionData
    }

    private fun isFullTourAvailableForDemoTour(
        belongsTo: String,
        tourList: List<TourDetail>
    ): Boolean {
        // Scans the whole list with no early exit; the result is true if any non-demo, licensed
        // tour has the same belongsTo.
        var isFullTourAvailableForDemo = false

        for (tour in tourList) {
            if (tour.belongsTo == belongsTo && tour.isDemo != "Yes") {
                if (tour.isLicenseAvailable) {
                    isFullTourAvailableForDemo = true
                }
            }
        }
        return isFullTourAvailableForDemo
    }

    private fun createTourCardItem(tourDetail: TourDetail): CardItem {
        Log.d(LOG_TAG, "createTourCardItem with title - ${tourDetail.name}")
        // Each card gets the fragment's own belongsTo and image path, not the values from the
        // tour.
        return TourCardItem(
            tourDetail,
            belongsTo, cardImagePath
        )
    }

    /**
     * Rebinds every row, because the adapter is not told which items changed.
     */
    override fun refreshView() {
        recyclerViewAdapter.notifyDataSetChanged()
    }

    private fun displayTourFetchAlertDialog(title: String, desc: String, buttonText: String) {
        Log.d(LOG_TAG, "displayTourFetchAlertDialog $desc")
        // The dialog is skipped when there is no host activity or it is finishing, since no window
        // could show it.
        if (activity == null || activity?.isFinishing() == true) {
            return
        } else {
            val builder = AlertDialog.Builder(activity as Context)
            //set title for alert dialog
            builder.setTitle(title)
            //set message for alert dialog
            builder.setMessage(desc)
            //performing positive action
            builder.setPositiveButton(
                buttonText,
                DialogInterface.OnClickListener { dialogInterface, which ->
                    dialogInterface.cancel()

                    // OK closes the dialog and then triggers back navigation, but only while the
                    // fragment still has an activity.
                    val parentActivity = activity
                    if (parentActivity != null) {
                        requireActivity().onBackPressed()
                    }
                })

            // The dialog cannot be cancelled, so OK is the only way to leave it.
            builder.setCancelable(false)

            // Create the AlertDialog object and show it
            builder.create().show()
        }
    }

    /**
     * For example, a card whose content path the asset manager cannot find, or a position with no
     * card, both give NOT_AVAILABLE.
     */
    override fun getTourAvailableStatus(position: Int): TourState {
        val selectionCardItem = recyclerViewAdapter.getSelectionCardItemForPosition(position)
        val cardStatus = selectionCardItem?.let {
            if(isContentAvailable(it.getContentPath())) {
                TourState.AVAILABLE
            } else {
                TourState.NOT_AVAILABLE
            }
        }
        return cardStatus ?: TourState.NOT_AVAILABLE
    }

    private fun isContentAvailable(contentPath: String): Boolean {
        return assetManagerUtil.exists(contentPath)
    }

}
