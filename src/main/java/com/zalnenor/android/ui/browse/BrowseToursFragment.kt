/*
 * Runs the tour browsing screen: a first filter list, a second filter list for the chosen item,
 * then a tour list, each swapped into one container, plus a search bar, a welcome popup and an
 * in-app purchase flow. onViewCreated builds the views, creates the view model and presenter and
 * asks for filter info for belongsTo. The dataState observer then shows a filter or tour fragment.
 * Item clicks move belongsTo forward, and the back stack listener walks it back. Injection in
 * onAttach and view model creation must come before any fetch, and the presenter must exist before
 * the welcome popup or purchase setup runs.
 */
package com.zalnenor.android.ui.browse

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.belritix.smartmansions.R
import com.belritix.smartmansions.app.SmartMansionApplication
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper
import com.belritix.smartmansions.utils.DialogButtonListener
import com.belritix.smartmansions.utils.DialogFactory
import com.belritix.smartmansions.utils.FileLog
import com.zalnenor.android.ui.filter.model.FilterCardItem
import com.zalnenor.android.ui.filter.presenter.SelectionPresentable
import com.zalnenor.android.ui.filter.presenter.SelectionPresenter
import com.zalnenor.android.ui.filter.view.FilterFragment
import com.zalnenor.android.ui.filter.view.SelectionViewable
import com.zalnenor.android.ui.filter.view.TourFragment
import com.zalnenor.android.ui.selection.SelectionCallback
import com.zalnenor.android.ui.selection.view.ActionResultCallback
import com.zalnenor.android.ui.utils.theme.AppNameUtil
import com.zalnenor.android.ui.view.CardItem
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration
import com.zalnenor.smartmansions.android.business.domain.model.customer.Customer
import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager
import com.zalnenor.smartmansions.android.framework.presentation.SelectionStateEvent
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrowseToursFragment : Fragment(), SelectionViewable, DialogInterface.OnCancelListener, SelectionCallback, ActionResultCallback {

    /**
     * Created in initializeViewModel during onViewCreated; being lateinit, any use before that
     * throws.
     */
    private lateinit var tourSelectionViewModel: TourSelectionViewModel
    /**
     * Built after the view model and given this fragment as both view and callback; welcome
     * acknowledgement, purchase setup, purchases and disconnect all go through it.
     */
    private lateinit var selectionPresentable: SelectionPresentable
    /**
     * Callback passed with the latest card action; told 102 after a purchase succeeds, and handed
     * every other completed action by onActionCompleted.
     */
    private var actionResultCallback: ActionResultCallback? = null
    /**
     * Card of the latest action, kept so a purchase result can continue with it (103 after
     * success, 102 again from onActionCompleted).
     */
    private var selectedCardItem: CardItem? = null
    /**
     * Set by createBrowseToursFragment or taken from the host in onAttach; handles the download
     * and start actions.
     */
    private var tourActionServiceable: TourActionServiceable? = null
    private var selectedAction: Int = 0
    /**
     * Id of the item clicked at the current level; empty means the first filter level is showing.
     * It picks the filter tag, decides whether a fragment goes on the back stack, and is the key
     * sent with FetchFilterInfo.
     */
    private var belongsTo = ""
    private var searchCancel: TextView? = null
    private var screenNavigationHeader: TextView? = null
    private var screenNavigationLayout: RelativeLayout? = null
    private var fragmentContainer: FrameLayout? = null
    private var backButtonView: ImageView? = null
    private var emptySearchText: TextView? = null
    /**
     * Tag of the fragment last put in the container; onBackStackUpdated reads it to know which
     * level a pop returns to.
     */
    private var displayedFragmentTag = ""
    private var searchView: SearchView? = null
    private var searchViewContainer: RelativeLayout? = null
    private var customer: Customer? = null
    /**
     * True from a submitted search until it is cancelled; while true, hiding the back arrow
     * reopens the search bar instead of showing the search icon.
     */
    private var isInSearchMode: Boolean = false

    @Inject
    lateinit var startupFlowConfiguration: StartupFlowConfiguration

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var iapPurchaseTracker: IapPurchaseTracker

    @Inject
    lateinit var assetManagerUtil: AssetManagerUtil

    @Inject
    lateinit var appConfigurationManager: AppConfigurationManager

    @Inject
    lateinit var appNameUtil: AppNameUtil

    /**
     * Lazy so that requireContext is first called when an image is loaded, after the fragment is
     * attached.
     */
    private val glideHelper: GlideHelper by lazy { GlideHelper(requireContext()) }

    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment; it only
     * delays the welcome popup.
     */
    private val welcomeHandler = Handler()

    /**
     * Added in onViewCreated and removed in onDestroyView, so back stack changes are handled only
     * while the view exists.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        onBackStackUpdated()
    }

    /**
     * Posted with a delay by displayWelcomePopupIfNeeded. Purchase setup starts from the positive
     * button here, so while the popup is due it waits until the user accepts.
     */
    private val showWelcomePopup = Runnable {
        FileLog.d(LOG_TAG, " showWelcomePopup.run()")

        var welcomeMessage = appConfigurationManager.welcomeMessage
        // A null or empty configured message falls back to the string resource formatted with the
        // application name.
        if (welcomeMessage == null || TextUtils.isEmpty(welcomeMessage)) {
            welcomeMessage = String.format(
                getString(R.string.welcome_message_text),
                appNameUtil.getApplicationName()
            )
        }

        dialogFactory.showWelcomeDialog(activity as Activity?,
            welcomeMessage,
            object : DialogButtonListener {
                // Returns true for any input, so the dialog is allowed to close every time.
                override fun shouldDismissDialog(str: String): Boolean {
                    return true
                }

                override fun onPositiveButtonClick() {
                    FileLog.d(LOG_TAG, " welcome popup positive button clicked")
                    selectionPresentable.setWelcomeMessageAcknowledged()
                    initializeInAppPurchase()
                }

                override fun onNegativeButtonClick() {
                }
            })
    }

    /**
     * Injects the fields before onViewCreated reads them. The service is only taken from the
     * context when none was set by the factory, and stays null if the host does not implement it.
     */
    override fun onAttach(context: Context) {
        activity?.let {
            (it.application as SmartMansionApplication).applicationComponent.inject(this)
        }
        // A fragment recreated by the system takes the service from its host again.
        tourActionServiceable = tourActionServiceable ?: context as? TourActionServiceable
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_tour_browsing, container, false)
    }

    /**
     * Order matters here: the views must be found before initializeActivityUserInterface creates
     * the view model, and the view model must exist before the fetch at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentContainer = view.findViewById(R.id.fragment_container)
        fragmentContainer?.visibility = View.VISIBLE

        backButtonView = view.findViewById<View>(R.id.back_arrow) as ImageView
        // Nothing is on the back stack yet, so the button starts as the search icon.
        toggleBackButtonVisibility(false)
        // The tag set by toggleBackButtonVisibility picks the role: SEARCH opens the search bar,
        // anything else acts as system back.
        backButtonView?.setOnClickListener { view ->
            if (NAV_BACK_BUTTON_TAG_SEARCH == view.tag) {
                onSearchButtonClicked()
            } else {
                activity?.onBackPressed()
            }
        }

        screenNavigationLayout = view.findViewById<View>(R.id.navigation_bar_layout) as RelativeLayout
        screenNavigationLayout?.visibility = View.VISIBLE

        setUpSearchView(view)

        screenNavigationHeader = view.findViewById<View>(R.id.screen_navigation_header) as TextView
        // An empty title shows the configured or default header until the user observer supplies a
        // name.
        onUpdateScreenTitle("")
        initializeActivityUserInterface()

        activity?.supportFragmentManager?.addOnBackStackChangedListener(backStackListener)

        // On a fresh fragment belongsTo is empty, so this asks for the first-level filters.
        tourSelectionViewModel.setStateEvent(SelectionStateEvent.FetchFilterInfo, belongsTo)
    }

    /**
     * Drops a welcome popup that is still pending, so it cannot open after the view is gone, and
     * removes the listener added in onViewCreated.
     */
    override fun onDestroyView() {
        welcomeHandler.removeCallbacks(showWelcomePopup)
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects purchases when the fragment itself is destroyed, not just its view.
        cleanUpIapResources()
    }

    /**
     * Starts with the search bar hidden and with the empty text and cancel button gone; only a
     * submitted query runs a search.
     */
    private fun setUpSearchView(view: View) {
        searchViewContainer = view.findViewById<View>(R.id.search_tours) as RelativeLayout
        toggleSearchViewVisibility(false)

        searchView = view.findViewById<View>(R.id.search_view) as SearchView

        emptySearchText = view.findViewById(R.id.empty_search_text)
        emptySearchText?.visibility = View.GONE

        searchCancel = view.findViewById<View>(R.id.cancel_search) as TextView
        searchCancel?.visibility = View.GONE
        searchCancel?.setOnClickListener {
            Log.d(LOG_TAG, "Search cancelled")

            onCancelSearchButtonClicked()
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.d(LOG_TAG, "Searching for: $query")
                onSearchExecuted(query)
                return true
            }

            // Typing never searches; clearing the text only hides the cancel button. Returning
            // true marks the event as handled.
            override fun onQueryTextChange(newText: String): Boolean {
                //Not executing search, waiting for user enter press
                Log.d(LOG_TAG, "Not executing search, waiting for user enter press")

                if (newText.isEmpty()) {
                    searchCancel?.visibility = View.GONE
                }

                return true
            }
        })
    }

    /**
     * Undoes a search: clears the query, brings the container back, leaves search mode and
     * refetches the first level with an empty belongsTo.
     */
    private fun onCancelSearchButtonClicked() {
        Log.d(LOG_TAG, "onCancelSearchButtonClicked")
        toggleSearchViewVisibility(false)
        searchView?.setQuery("", false)
        fragmentContainer?.visibility = View.VISIBLE
        emptySearchText?.visibility = View.GONE

        isInSearchMode = false
        belongsTo = ""
        tourSelectionViewModel.setStateEvent(SelectionStateEvent.FetchFilterInfo, belongsTo)
    }

    private fun onSearchButtonClicked() {
        Log.d(LOG_TAG, "onSearchButtonClicked")
        toggleSearchViewVisibility(true)
    }

    /**
     * The search bar and the navigation bar replace each other. On opening, cancel is shown only
     * when a query is already typed.
     */
    private fun toggleSearchViewVisibility(isToggle: Boolean) {
        if (isToggle) {
            searchViewContainer?.visibility = View.VISIBLE
            if (searchView?.query?.isEmpty() == true) {
                searchView?.setQuery("", false)
                searchCancel?.visibility = View.GONE
            } else {
                searchCancel?.visibility = View.VISIBLE
            }
            screenNavigationLayout?.visibility = View.GONE
        } else {
            searchViewContainer?.visibility = View.GONE
            screenNavigationLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * With purchases enabled, the progress dialog stays up until the presenter reports back
     * through initializeSelectionView or one of the IAP callbacks. Without them, the My Tours tab
     * may open directly when that landing screen is enabled.
     */
    internal fun initializeInAppPurchase() {
        if (resources.getBoolean(R.bool.iap_enabled)) {
            //Explicitly disable main UI, it will be enabled by the
            // listener after successfully setup.
            showProgress(true)
            selectionPresentable.initializeInAppPurchase()
        } else {
            Log.d(LOG_TAG, "initializeInAppPurchase skipped, app do not support in app purchase")
            if (resources.getBoolean(R.bool.enable_my_tours_landing_screen)) {
                (activity as? TourBrowserActivity)?.displayMyToursTab()
            }
        }
    }

    /**
     * The view model comes first because the observers and presenter use it. The user observer is
     * set only when authentication is on, and the welcome check runs last because it needs the
     * presenter.
     */
    private fun initializeActivityUserInterface() {
        initializeViewModel()
        // The customer is read off the main thread; until the read finishes, customer stays null
        // and showTourFragment passes an empty board path.
        CoroutineScope(Dispatchers.IO).launch {
            setUpCustomer()
        }
        setUpTourSelectionObserver()
        if (startupFlowConfiguration.isAuthenticationEnabled()) {
            setUpUserObserver()
        }
        selectionPresentable = SelectionPresenter(
            this.requireContext(),
            this,
            tourSelectionViewModel,
            this, iapPurchaseTracker
        )
        displayWelcomePopupIfNeeded()
    }

    /**
     * Either shows the popup after the delay, with purchase setup following its positive button,
     * or starts purchase setup right away.
     */
    private fun displayWelcomePopupIfNeeded() {
        if (selectionPresentable.shouldDisplayWelcomePopup()) {
            welcomeHandler.postDelayed(showWelcomePopup, WELCOME_MESSAGE_DELAY_IN_MILLS)
        } else {
            initializeInAppPurchase()
        }
    }

    private fun initializeViewModel() {
        tourSelectionViewModel = ViewModelProvider(this, viewModelFactory).get(TourSelectionViewModel::class.java)
    }

    /**
     * Bound to the view lifecycle. Loading only logs. An error shows the empty text only for one
     * exact message. Success with an empty list shows tours for belongsTo, and a non-empty list
     * shows filters. For example, belongsTo "A" with zero records opens the tour list for "A".
     */
    private fun setUpTourSelectionObserver() {
        tourSelectionViewModel.dataState.observe(viewLifecycleOwner) { dataState ->
            if (dataState is DataState.Loading) {
                Log.d(LOG_TAG, "Start fetch filter configuration, show progress dialog")
            } else if (dataState is DataState.Error) {
                val error = dataState.exception.message
                Log.d(LOG_TAG, "Error state received while fetch filter configuration, show error dialog $error")
                // Matched on the exact exception text; any other error is only logged.
                if ("No valid tour configuration available" == error) {
                    showEmptySearchView()
                }
            } else if (dataState is DataState.Success<*>) {
                // Unchecked cast: the success payload is taken to be a list of FilterInfo.
                val successDataState = dataState as DataState.Success<List<FilterInfo>>
                val filterInfoList = successDataState.data
                Log.d(LOG_TAG, "TourSelectionObserver dataState updated with " + belongsTo + " returns " + filterInfoList.size + " records")
                if (isFilterListEmpty(filterInfoList)) {
                    showTourFragment(belongsTo)
                } else {
                    showFilterView(filterInfoList)
                }
            }
        }
    }

    /**
     * Hides the container so only the empty text is visible; cancelling the search reverses both.
     */
    private fun showEmptySearchView() {
        fragmentContainer?.visibility = View.GONE
        emptySearchText?.visibility = View.VISIBLE
    }

    /**
     * A non-empty belongsTo means a first-level item was chosen, so the list is the second level.
     */
    private fun showFilterView(filterInfoList: List<FilterInfo>) {
        val fragmentTag = if (belongsTo.isNotEmpty()) {
            FRAGMENT_TAG_FILTER_TWO
        } else {
            FRAGMENT_TAG_FILTER_ONE
        }
        showFilterFragment(filterInfoList, fragmentTag)
    }

    /**
     * Results come back through the dataState observer, not from this call; cancel becomes visible
     * so the search can be undone.
     */
    private fun onSearchExecuted(searchQueryText: String) {
        Log.d(LOG_TAG, "onSearchExecuted with $searchQueryText")
        isInSearchMode = true
        tourSelectionViewModel.searchAvailableFilters(searchQueryText)
        searchCancel?.visibility = View.VISIBLE
    }

    /**
     * Success puts the user name in the header, and an error puts back the default header text.
     * The fetch is triggered only after the observer is attached.
     */
    private fun setUpUserObserver() {
        tourSelectionViewModel.tourUser.observe(viewLifecycleOwner) { dataState ->
            if (dataState is DataState.Loading) {
                Log.d(LOG_TAG, "Start fetch user configuration")
            } else if (dataState is DataState.Error) {
                Log.d(LOG_TAG, "Error state received while fetch user configuration")
                onUpdateScreenTitle(getString(R.string.mansion_select_header_text))
            } else if (dataState is DataState.Success) {
                onUpdateScreenTitle(dataState.data.userName)
            }
        }
        tourSelectionViewModel.setStateEvent(SelectionStateEvent.FetchUser, "")
    }

    private suspend fun setUpCustomer() {
        customer = tourSelectionViewModel.fetchCustomerFromDatabase()
    }

    private fun isFilterListEmpty(filterInfoList: List<FilterInfo>): Boolean {
        return filterInfoList.isEmpty()
    }

    /**
     * Back stack size seen at the last change, used to tell a push from a pop.
     */
    private var backStackCount = 0

    private fun onBackStackUpdated() {
        // Popping the back stack walks the screens back: tour to second filter level, second
        // filter level to first, and the selected parent id is cleared once the first level is
        // showing again. A push (the stack grew) changes nothing.
        val count = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        // Example: tour shown at count 2, back pressed, count 1: tag becomes filter two and
        // belongsTo is kept. Back again, count 0: tag becomes filter one and belongsTo is cleared.
        val pushed = count > backStackCount
        backStackCount = count
        // A push needs no change here because showFragment has already recorded the new tag.
        if (pushed) {
        } else if (displayedFragmentTag == FRAGMENT_TAG_TOUR && count > 0) {
            displayedFragmentTag = FRAGMENT_TAG_FILTER_TWO
        } else if (displayedFragmentTag == FRAGMENT_TAG_FILTER_TWO) {
            displayedFragmentTag = FRAGMENT_TAG_FILTER_ONE
            this.belongsTo = ""
        } else {
            this.belongsTo = ""
        }

        // The arrow shows exactly while something can be popped; otherwise the button becomes
        // search again.
        activity?.let {
            toggleBackButtonVisibility(it.supportFragmentManager.backStackEntryCount > 0)
        }
    }

    /**
     * True shows the back arrow with tag BACK and closes the search bar. False either reopens the
     * search bar in search mode or shows the search icon with the configured image, with tag
     * SEARCH. The button is visible in both cases.
     */
    private fun toggleBackButtonVisibility(isToggle: Boolean) {
        if (isToggle) {
            backButtonView?.setImageResource(R.drawable.ic_action_back_arrow)
            backButtonView?.tag = NAV_BACK_BUTTON_TAG_BACK
            //Back button always will replace the search button.
            // Hide search view if visible.
            toggleSearchViewVisibility(false)
        } else {
            if (isInSearchMode) {
                toggleSearchViewVisibility(true)
            } else {
                // The built-in icon is set first, so it stays in place unless the configured image
                // loads over it.
                backButtonView?.setImageResource(R.drawable.icon_search)
                loadImageIntoView(appConfigurationManager.listViewSearchIcon, backButtonView)
            }
            backButtonView?.tag = NAV_BACK_BUTTON_TAG_SEARCH
        }
        backButtonView?.visibility = View.VISIBLE
    }

    /**
     * Loads a 64 by 64 thumbnail without caching. Both listener methods return false, so Glide
     * still updates the view itself after logging.
     */
    private fun loadImageIntoView(imageUrl: String?, targetImageView: ImageView?) {
        glideHelper.loadThumbnailBitmapWithoutCache(
            imageUrl,
            targetImageView,
            64,
            64,
            R.drawable.icon_search,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d(LOG_TAG, "onLoadFailed with $e")
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d(LOG_TAG, "onResourceReady isFirstResource $isFirstResource")
                    return false
                }

            })
    }

    /**
     * Passes this fragment as the cancel listener, so a cancelled progress dialog reaches
     * onCancel.
     */
    private fun showProgress(show: Boolean) {
        val message = resources.getString(R.string.please_wait)
        dialogFactory.showProgressDialog(message, show, activity as Activity?, this)
    }

    /**
     * Closes the progress dialog when the user cancels it.
     */
    override fun onCancel(dialog: DialogInterface) {
        Log.d(LOG_TAG, "onCancel called for progress dialog")
        dialog.dismiss()
        dialog.cancel()
    }

    /**
     * Second-level lists go on the back stack, so back returns to the first level; the first level
     * replaces the container without an entry.
     */
    private fun showFilterFragment(filterInfoList: List<FilterInfo>, fragmentTag: String) {
        showFragment(
            FilterFragment.createFilterFragment(this, getSelectionData(filterInfoList)),
            fragmentTag,
            belongsTo.isNotEmpty()
        )
    }

    /**
     * A board path is sent only when authentication is on and the customer has loaded; otherwise
     * it is empty.
     */
    private fun showTourFragment(belongsTo: String) {
        val isAuthenticationEnabled = startupFlowConfiguration.isAuthenticationEnabled()
        val boardPath = if (isAuthenticationEnabled) customer?.prismImagePath else null
        showFragment(
            TourFragment.createTourFragment(
                tourSelectionViewModel, this, belongsTo, boardPath ?: ""
            ),
            FRAGMENT_TAG_TOUR,
            belongsTo.isNotEmpty()
        )
    }

    /**
     * Replaces whatever is in the container. When a back stack entry is added, the back arrow
     * shows at once rather than waiting for the listener.
     */
    private fun showFragment(fragment: Fragment, fragmentTag: String, addToBackStack: Boolean) {
        activity?.let {
            val transaction: FragmentTransaction = it.supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, fragmentTag)

            if (addToBackStack) {
                transaction.addToBackStack(fragmentTag)
                toggleBackButtonVisibility(true)
            }

            transaction.commit()
            // Recorded here because commit is asynchronous and the back stack listener runs later.
            displayedFragmentTag = fragmentTag
            Log.d(LOG_TAG, "showFragment displayedFragmentTag = $fragmentTag")
        }
    }

    /**
     * One card per FilterInfo, in list order; an empty list gives no cards.
     */
    private fun getSelectionData(filterInfoList: List<FilterInfo>): List<CardItem> {
        val selectionData: MutableList<CardItem> = ArrayList()
        for (tour in filterInfoList) {
            selectionData.add(createFilterCardItem(tour))
        }
        return selectionData
    }

    private fun createFilterCardItem(filterInfo: FilterInfo): CardItem {
        return FilterCardItem(filterInfo, "")
    }

    /**
     * Stores the callback, card and action before dispatch so that later purchase callbacks can
     * reach them.
     */
    override fun onCardActionItemClick(cardItem: CardItem, action: Int, callback: ActionResultCallback) {
        FileLog.d(LOG_TAG, " onCardActionItemClick with action $action")
        actionResultCallback = callback
        selectedCardItem = cardItem
        selectedAction = action
        processCardItemAction(cardItem, action)
    }

    private fun processCardItemAction(cardItem: CardItem, action: Int) {
        FileLog.d(LOG_TAG, " processCardItemAction for action $action")
        // 100: download, 101: start tour, 102: purchase, 103: show my tours
        when (action) {
            100 -> tourActionServiceable?.onTourActionDownload(cardItem, this)

            101 -> tourActionServiceable?.onTourActionStart(cardItem, this)

            // The result arrives later through onIapPurchaseSuccess or onIapPurchaseFailed.
            102 -> {
                selectedCardItem = cardItem
                executePurchaseForSku(cardItem.getCardPurchaseSku())
            }

            // Switches tabs only when the host is a TourBrowserActivity; otherwise nothing
            // happens.
            103 -> {
                activity?.let {
                    (it as? TourBrowserActivity)?.displayMyToursTab()
                }
            }
        }
    }

    /**
     * Called by the presenter once purchase setup is done; closes the progress dialog opened in
     * initializeInAppPurchase.
     */
    override fun initializeSelectionView() {
        showProgress(false)
    }

    override fun displayAuthenticationDialog(cardItem: CardItem) {
        Log.d(LOG_TAG, "displayAuthenticationDialog")
    }

    override fun visitSelectedCardItem(cardItem: CardItem) {
        Log.d(LOG_TAG, "visitSelectedCardItem")
    }

    /**
     * Closes the progress dialog, alerts the user, and still lands on My Tours when that screen is
     * enabled.
     */
    override fun onIapInitializationFailed() {
        showProgress(false)
        val errorMessage = getString(R.string.error_in_app_purchase_initialization)
        complain(errorMessage)
        if (resources.getBoolean(R.bool.enable_my_tours_landing_screen)) {
            (activity as? TourBrowserActivity)?.displayMyToursTab()
        }
    }

    /**
     * After the toast, the card's caller is told 102, then action 103 on the stored card opens the
     * My Tours tab.
     */
    override fun onIapPurchaseSuccess(purchasedSkuName: String) {
        Log.d(LOG_TAG, "onIapPurchaseSuccess enabling main UI.")
        showProgress(false)
        val message = "Thank you for purchasing $purchasedSkuName tour !"
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()

        actionResultCallback?.onActionCompleted(102)
        selectedCardItem?.let {
            processCardItemAction(it, 103)
        }
    }

    /**
     * Same ending as an initialization failure: alert, close progress, and optionally My Tours.
     */
    override fun onIapQueryFailed() {
        val errorMessage = getString(R.string.error_buy_tour)
        complain(errorMessage)
        showProgress(false)
        if (resources.getBoolean(R.bool.enable_my_tours_landing_screen)) {
            (activity as? TourBrowserActivity)?.displayMyToursTab()
        }
    }

    private fun executePurchaseForSku(skuName: String) {
        activity?.let {
            selectionPresentable.purchaseTour(it, skuName)
        }
    }

    /**
     * The purchased list is not read here; it only ends the wait and may land on My Tours.
     */
    override fun onIapQuerySuccess(purchasedSkuList: List<String>) {

        Log.d(LOG_TAG, "onIapQuerySuccess enabling main UI.")
        showProgress(false)
        if (resources.getBoolean(R.bool.enable_my_tours_landing_screen)) {
            (activity as? TourBrowserActivity)?.displayMyToursTab()
        }
    }

    /**
     * Unlike the other failures, this one stays on the current screen.
     */
    override fun onIapPurchaseFailed() {
        showProgress(false)
        val errorMessage = getString(R.string.error_buy_tour)
        complain(errorMessage)
    }

    /**
     * Checks the same flag as initializeInAppPurchase, so a disconnect only happens when purchases
     * were enabled.
     */
    private fun cleanUpIapResources() {
        if (resources.getBoolean(R.bool.iap_enabled)) {
            Log.d(LOG_TAG, "onDestroyActivity clean up iap initializations")
            selectionPresentable.disconnectInAppPurchase()
        }
    }

    private fun complain(message: String) {
        Log.e(LOG_TAG, "**** Complain with : $message")
        alert(message)
    }

    private fun alert(message: String) {
        // The OK button has no listener, so it only closes the alert.
        val bld = AlertDialog.Builder(activity)
        bld.setMessage(message)
        bld.setNeutralButton(getString(R.string.popup_button_ok), null)
        Log.d(LOG_TAG, "Showing alert dialog: $message")
        bld.create().show()
    }

    override fun onUpdateScreenTitle(title: String) {
        // The configured text wins over the string resource whenever it is not null.
        val headerText = appConfigurationManager.selectMansionText
            ?: getString(R.string.mansion_select_header_text)
        // A non-empty title is shown; an empty one shows the configured or default header text.
        screenNavigationHeader?.text = if (title.isNotEmpty()) title else headerText
    }

    /**
     * With belongsTo empty, a first-level click stores the id and fetches its second level.
     * Otherwise the click comes from the second level and opens tours for that id without another
     * fetch. For example, "A" fetches for "A", then "B" shows tours for "B".
     */
    override fun onItemClick(itemId: String) {
        if (belongsTo.isEmpty()) {
            this.belongsTo = itemId
            tourSelectionViewModel.setStateEvent(SelectionStateEvent.FetchFilterInfo, belongsTo)
        } else {
            this.belongsTo = itemId
            showTourFragment(itemId)
        }
    }

    /**
     * Action 102 from a child screen restarts the purchase for the stored card; every other action
     * goes to the callback of the last card click.
     */
    override fun onActionCompleted(action: Int) {
        //Special case to handle payment flow
        if (102 == action) {
            selectedCardItem?.let {
                processCardItemAction(it, action)
            }
        } else {
            actionResultCallback?.onActionCompleted(action)
        }
    }

    /**
     * The fragment tags name the three levels that onBackStackUpdated walks back through, and the
     * welcome popup waits 500 ms.
     */
    companion object {
        const val LOG_TAG = "BrowseToursFragment"
        private const val NAV_BACK_BUTTON_TAG_BACK = "BACK"
        private const val NAV_BACK_BUTTON_TAG_SEARCH = "SEARCH"
        private const val FRAGMENT_TAG_TOUR = "tour_fragment"
        private const val FRAGMENT_TAG_FILTER_ONE = "filter_one_fragment"
        private const val FRAGMENT_TAG_FILTER_TWO = "filter_two_fragment"
        private const val WELCOME_MESSAGE_DELAY_IN_MILLS: Long = 500

        /**
         * The service is passed in at creation time; a fragment recreated by the system takes it
         * from its host in onAttach.
         */
        fun createBrowseToursFragment(tourActionServiceable: TourActionServiceable): BrowseToursFragment {
            val browseToursFragment = BrowseToursFragment()
            browseToursFragment.tourActionServiceable = tourActionServiceable
            return browseToursFragment
        }
    }
}
