/*
 * Shows the tours supplied by AvailableToursViewModel in a swipeable RecyclerView, with search,
 * deletion of downloaded tour content and a dialog for redeeming a tour. onAttach injects the
 * dependencies, and onViewCreated then binds the views, creates the view model and its observer,
 * builds the adapter and finally attaches the swipe helper, which needs recyclerView to exist
 * already. Each fetch or search publishes a DataState; the observer maps its TourDetail list to
 * TourCardItem objects and either fills the adapter or shows the empty view. Download and start
 * taps go to a TourActionServiceable, and swipe-to-delete asks AssetManagerUtil whether a row's
 * content exists on disk.
 */
package com.zalnenor.android.ui.browse

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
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
import com.zalnenor.android.ui.auth.RedeemTourDialogFragment
import com.zalnenor.android.ui.config.AppStartupFlowConfiguration
import com.zalnenor.android.ui.filter.model.TourCardItem
import com.zalnenor.android.ui.filter.view.CardItemClickListener
import com.zalnenor.android.ui.filter.view.SelectionAdapter
import com.zalnenor.android.ui.selection.view.ActionResultCallback
import com.zalnenor.android.ui.view.CardItem
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil
import com.zalnenor.smartmansions.android.business.domain.utils.callback.AbstractGuiCallback
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager
import com.zalnenor.smartmansions.android.framework.presentation.AvailableToursViewModel
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory
import javax.inject.Inject

/**
 * Build it through createAvailableToursFragment, because only that sets tourActionServiceable and
 * the arguments that cardImagePath reads; the injected fields are filled in onAttach.
 */
class AvailableToursFragment @Inject constructor():
    Fragment(),
    CardItemClickListener,
    ActionResultCallback,
    SwipeController.TourAvailableCallback{

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var glideHelper: GlideHelper

    @Inject
    lateinit var appConfigurationManager: AppConfigurationManager

    @Inject
    lateinit var assetManagerUtil: AssetManagerUtil

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Decides whether the password text and both password buttons may be shown.
     */
    @Inject
    lateinit var startupFlowConfiguration: AppStartupFlowConfiguration

    private lateinit var swipeController: SwipeController

    private lateinit var emptyView: LinearLayout

    private lateinit var enterPasswordText: TextView

    private lateinit var enterPasswordButton: Button

    private lateinit var enterPasswordButtonBottom: Button

    private lateinit var recyclerView: RecyclerView

    private lateinit var recyclerViewAdapter: SelectionAdapter

    private lateinit var availableToursViewModel: AvailableToursViewModel

    private var searchView: SearchView? = null

    private var searchDivider: View? = null

    /**
     * Becomes true once the user types in the search field and false after a submit. While it is
     * true, toggleSearchViewVisibility does nothing, so a search with no matches does not hide the
     * field the user is typing in.
     */
    private var executingSearch = false

    /**
     * Receives the download and start actions from the cards. When it is null, those actions are
     * ignored.
     */
    private var tourActionServiceable: TourActionServiceable? = null

    /**
     * Read from the arguments on every access. requireArguments throws IllegalStateException if
     * the fragment was built without arguments, and a missing key yields an empty string.
     */
    private val cardImagePath: String
        get() = requireArguments().getString(ARG_CARD_IMAGE_PATH, "")

    private lateinit var progressBar: ProgressBar

    /**
     * Starts empty, so the adapter begins with no rows. Each Success state replaces it with a new
     * list.
     */
    private var list: MutableList<CardItem> = ArrayList()

    /**
     * Injection runs before super.onAttach, and the cast assumes the host's application is a
     * SmartMansionApplication. If the host is null, injection is skipped.
     */
    override fun onAttach(context: Context) {
        activity?.let{
            (it.application as SmartMansionApplication).applicationComponent.inject(this)
        }
        // A fragment recreated by the system takes the service from its host again.
        tourActionServiceable = tourActionServiceable ?: context as? TourActionServiceable
        super.onAttach(context)
    }

    override  fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_available_tours,
            container,
            false
        )

        return view
    }

    /**
     * The order matters: the view lookups come first, initializeActivityUserInterface assigns
     * recyclerView, and only then does initSwipeMenuItems attach the ItemTouchHelper and
     * decoration to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.empty_view)
        enterPasswordText = view.findViewById(R.id.purchase_tour_message)
        enterPasswordButton = view.findViewById(R.id.enter_password_button)
        enterPasswordButton.setOnClickListener {
            onEnterPasswordButtonClick()
        }
        // The top password prompt follows only the authentication setting. The bottom button also
        // depends on whether tours are listed.
        if(startupFlowConfiguration.isAuthenticationEnabled()) {
            enterPasswordText.visibility = View.VISIBLE
            enterPasswordButton.visibility = View.VISIBLE
        }
        else{
            enterPasswordText.visibility = View.GONE
            enterPasswordButton.visibility = View.GONE
        }
        // This button's visibility is set later by toggleBottomPasscodeButtonVisibility on each
        // data state.
        enterPasswordButtonBottom = view.findViewById(R.id.enter_password_bottom_button)

        progressBar = view.findViewById(R.id.progress_bar)

        setUpSearchView(view = view)
        initializeActivityUserInterface(view)
        initSwipeMenuItems()
    }

    /**
     * Fetches on every start, so the list is refreshed whenever the fragment comes back to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        availableToursViewModel.fetchAllAvailableTours()
    }

    /**
     * A pager can deliver the hint before onViewCreated has created the view model. The
     * isInitialized check skips that case, and onStart does the fetch instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            if (::availableToursViewModel.isInitialized) {
                availableToursViewModel.fetchAllAvailableTours()
            }
        }
    }

    /**
     * The adapter receives the current list object. Later data arrives through
     * updateAdapterDataItems, not through this reference.
     */
    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.available_tours_recycler_view)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            setHasFixedSize(true)
            Log.d(LOG_TAG,"initRecyclerView with list size ${list.size}")
            recyclerViewAdapter = SelectionAdapter(
                requireActivity(),
                list,
                this@AvailableToursFragment  ,
                3
                , glideHelper, appConfigurationManager

            )
            adapter = recyclerViewAdapter
        }
    }

    /**
     * The observer is registered before recyclerView is assigned. This works because LiveData
     * delivers to viewLifecycleOwner only once it is started, and that happens after onViewCreated
     * has finished.
     */
    private fun initializeActivityUserInterface(view: View) {
            initializeViewModel()
        setUpTourSelectionObserver()

        initRecyclerView(view)
    }

    /**
     * The bottom button is shown only when authentication is enabled and visible is true. For
     * example, with tours listed but authentication off, it stays GONE.
     */
    private fun toggleBottomPasscodeButtonVisibility(visible: Boolean) {
        val passcodeEnabled = startupFlowConfiguration.isAuthenticationEnabled()

        if(passcodeEnabled && visible){
            enterPasswordButtonBottom.setOnClickListener {
                onEnterPasswordButtonClick()
            }
            enterPasswordButtonBottom.visibility = View.VISIBLE
        }
        else{
            enterPasswordButtonBottom.visibility = View.GONE
        }
    }

    /**
     * Scoped to this fragment, so a fragment recreated after a configuration change gets the same
     * view model instance.
     */
    private fun initializeViewModel() {
        availableToursViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(AvailableToursViewModel::class.java)
    }

    /**
     * The search field starts hidden and is shown only by a Success state with at least one tour.
     */
    private fun setUpSearchView(view: View) {
        searchView = view.findViewById(R.id.search_tours)
        searchDivider = view.findViewById(R.id.search_divider)
        toggleSearchViewVisibility(false)
        searchView?.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            // Clearing the query with setQuery makes SearchView call onQueryTextChange with an
            // empty string. That fetches all tours again and sets executingSearch back to true.
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.d(LOG_TAG, "Searching for: $query")
                onSearchExecuted(query)
                executingSearch = false
                searchView?.setQuery("", false)

                return true
            }


            // Searches on every keystroke, and an empty query restores the full list. Returning
            // false leaves the default SearchView handling in place.
            override fun onQueryTextChange(query: String): Boolean {
                Log.d(LOG_TAG, "Searching for: $query")
                if(query.isEmpty()){
                    availableToursViewModel.fetchAllAvailableTours()
                }
                else{
                    onSearchExecuted(query)
                }
                executingSearch = true
                return false
            }
        })
    }

    /**
     * While a search is active the call returns at once, so neither showing nor hiding takes
     * effect.
     */
    private fun toggleSearchViewVisibility(visible: Boolean) {
        if(executingSearch)return
        if(visible) {
            searchView?.visibility = View.VISIBLE
            searchDivider?.visibility = View.VISIBLE
        }
        else{
            searchView?.visibility = View.GONE
            searchDivider?.visibility = View.GONE
        }
    }

    private fun onSearchExecuted(searchQueryText: String) {
        Log.d(LOG_TAG, "onSearchExecuted with $searchQueryText")
        availableToursViewModel.searchAvailableTours(searchQueryText)
    }

    /**
     * The right swipe button deletes only when the row's state is AVAILABLE, meaning its content
     * path exists. A confirmed deletion shows progress and then removes the content.
     */
    private fun initSwipeMenuItems() {
         val buttonsActions = object : SwipeControllerActions() {

            override fun onRightClicked(position: Int, tourState: TourState) {
                if(tourState == TourState.AVAILABLE) {
                    val selectionCardItemForPosition = recyclerViewAdapter.getSelectionCardItemForPosition(position)
                    // A position with no card item gets no dialog.
                    selectionCardItemForPosition?.let{
                        dialogFactory.showDeleteConfirmationPopup(activity as Activity?, selectionCardItemForPosition.getCardTitle(), object: DialogButtonListener{
                            override fun onPositiveButtonClick() {
                                Log.d(LOG_TAG, "onPositiveButtonClick for delete confirmation dialog")
                                showProgress(true)
                                deleteTourFromStorage(selectionCardItemForPosition.getContentPath())
                            }

                            override fun onNegativeButtonClick() {
                                Log.d(LOG_TAG, "onNegativeButtonClick for delete confirmation dialog")

                            }

                            override fun shouldDismissDialog(data: String): Boolean {
                                return true
                            }

                        })
                    }
                }
            }
        }
        // Passing this as TourAvailableCallback lets the controller ask getTourAvailableStatus for
        // the state of each swiped row.
        swipeController = SwipeController(
            activity as Context?, buttonsActions, this@AvailableToursFragment, true
        )
        val itemTouchhelper = ItemTouchHelper(swipeController)
        itemTouchhelper.attachToRecyclerView(recyclerView)

        // The decoration's onDraw runs on every RecyclerView draw, which lets the controller paint
        // its swipe buttons beneath the rows.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(
                c: Canvas,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                swipeController.onDraw(c)
            }
        })
    }

    /**
     * Loading only logs. Error and an empty Success both switch to the empty view, and a non-empty
     * Success shows the list.
     */
    private fun setUpTourSelectionObserver(){
        val availableToursData = availableToursViewModel.dataState

        availableToursData.observe(viewLifecycleOwner, { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    Log.d(LOG_TAG, "Start fetch available tours, show progress dialog if needed")
                }

                is DataState.Error -> {
                    Log.d(LOG_TAG, "Error state received while fetching tours, show error dialog ${dataState.exception.message}")
                    displayEmptyView()
                }

                is DataState.Success -> {
                    Log.d(LOG_TAG,"Success state received after fetching tours, display tours with size ${dataState.data.size}")
                    list = getTourSelectionData(dataState.data)
                    if(list.isNotEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        emptyView.visibility = View.GONE
                        // Inside this branch list is non-empty, so both toggles receive true. The
                        // search field still stays as it is if a search is running.
                        toggleBottomPasscodeButtonVisibility(list.isNotEmpty())
                        toggleSearchViewVisibility(list.isNotEmpty())
                        recyclerViewAdapter.updateAdapterDataItems(list)
                    }
                    else{
                        displayEmptyView()
                    }
                }
            }
        })
    }


    /**
     * Hides the list, bottom button and search field. With executingSearch true the search field
     * stays visible, so a query that matches nothing can still be edited.
     */
    private fun displayEmptyView(){
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        toggleBottomPasscodeButtonVisibility(false)
        toggleSearchViewVisibility(false)
    }

    /**
     * The action codes come from the card views. Any code other than 100 or 101 is only logged.
     */
    override fun onCardActionItemClick(cardItem: CardItem, action: Int) {
        Log.d(LOG_TAG, "onCardActionItemClick for $cardItem with $action")

        // 100 = download, 101 = start
        if(100 == action) {
            // tourActionServiceable is set by createAvailableToursFragment, or taken from a host
            // that serves tour actions; otherwise these actions are ignored.
            tourActionServiceable?.onTourActionDownload(cardItem, this)

        }
        else if(101 == action) {
            tourActionServiceable?.onTourActionStart(cardItem, this)
        }
        else{
            Log.d(LOG_TAG, "undefined action")
        }
    }

    /**
     * A plain card tap has no effect beyond logging.
     */
    override fun onCardItemClick(cardItem: CardItem) {
        Log.d(LOG_TAG, "onCardActionItemClick with $cardItem")
    }

    private fun onEnterPasswordButtonClick(){
        Log.d(LOG_TAG, "onEnterPasswordButtonClick display add tour fragment")

        handleAddTourMenuClick();
    }

    private fun getTourSelectionData(tourList: List<TourDetail>): MutableList<CardItem>{
        val arrayList: MutableList<CardItem> = ArrayList<CardItem>()

        for (tourDetail in tourList) {
            arrayList.add(createTourCardItem(tourDetail))
        }

        return arrayList
    }

    private fun createTourCardItem(tourDetail: TourDetail): CardItem {
        Log.d(LOG_TAG, "createTourCardItem with title - ${tourDetail.name}")
        // cardImagePath is kept in the arguments that createAvailableToursFragment sets.
        return TourCardItem(tourDetail, "", cardImagePath)
    }


    /**
     * Removes any earlier dialog tagged redeemTour before showing a new one, so at most one is
     * open at a time. Nothing happens while the fragment has no activity.
     */
    private fun handleAddTourMenuClick() {
        val fragmentManager = activity?.supportFragmentManager

        if (fragmentManager != null) {
            val prev = fragmentManager.findFragmentByTag("redeemTour")
            if (prev != null) {
                val ft = fragmentManager.beginTransaction()
                ft.remove(prev).commit()
            }

            val newFragment = RedeemTourDialogFragment.newInstance()

            newFragment.show(fragmentManager, "redeemTour")
        }
    }

    /**
     * Every code except 102 redraws all rows. For example, the 104 sent after a deletion makes the
     * swipe controller ask getTourAvailableStatus again for the rows it handles.
     */
    override fun onActionCompleted(action: Int) {
        if(!(102 == action)) {
            recyclerViewAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val LOG_TAG = "AvailableToursFragment"
        private const val ARG_CARD_IMAGE_PATH = "card_image_path"

        /**
         * Use this instead of the constructor. It sets the two values that the injector does not
         * provide; the card image path is kept in arguments for a fragment recreated by the system.
         */
        fun createAvailableToursFragment(
            tourActionServiceable: TourActionServiceable,
            cardImagePath: String
        ): AvailableToursFragment {
            val fragment = AvailableToursFragment()

            fragment.tourActionServiceable = tourActionServiceable
            fragment.arguments = Bundle().apply { putString(ARG_CARD_IMAGE_PATH, cardImagePath) }

            return fragment
        }
    }

    /**
     * A missing item at the position, or content absent on disk, both give NOT_AVAILABLE.
     */
    override fun getTourAvailableStatus(position: Int): TourState {
        val selectionCardItemForPosition = recyclerViewAdapter.getSelectionCardItemForPosition(position)

        return if(selectionCardItemForPosition !=null && isContentAvailable(
                selectionCardItemForPosition.getContentPath())) {
            TourState.AVAILABLE
        }else{
            TourState.NOT_AVAILABLE
        }
    }

    private fun isContentAvailable(contentPath: String): Boolean {
        return assetManagerUtil.exists(contentPath)
    }

    fun showProgress(visible: Boolean) {
        if(visible) progressBar.visibility = View.VISIBLE
        else progressBar.visibility = View.GONE
    }

    /**
     * A null or empty path skips the deletion. The list is not fetched again; only the rows are
     * redrawn through onActionCompleted once the callback reports success, whatever its Boolean
     * value.
     */
    fun deleteTourFromStorage(tourContentPath: String?) {
        tourContentPath?.let{
            if (tourContentPath.isNotEmpty()) {
                assetManagerUtil.deleteFile(tourContentPath, object : AbstractGuiCallback<Boolean>() {
                    override fun onSuccess(deleted: Boolean) {
                        onActionCompleted(104)
                    }

                    override fun onProgress(currentState: Any, finalState: Any) {

                    }

                })
            }
        }

        // Runs as soon as deleteFile returns, whether or not its callback has fired, and also when
        // the deletion was skipped.
        showProgress(false)
    }
}
