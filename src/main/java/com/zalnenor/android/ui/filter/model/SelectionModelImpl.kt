/*
 * Drives the tour selection screen. Construction observes the view model's tour data and requests
 * a fetch. When tours arrive and the iap_enabled flag is on, an IapHelper is built from each
 * tour's purchase id, and it reports back through the IapCallback methods. Query and purchase
 * results are handled on the IO dispatcher, which updates tour license flags in memory and through
 * the view model, then notifies the presentable on Main. The welcome acknowledgement and the
 * per-card password flags persist in a SharedPreferences file.
 */
package com.zalnenor.android.ui.filter.model

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.belritix.smartmansions.R
import com.belritix.smartmansions.app.SmartMansionApplication
import com.belritix.smartmansions.utils.iap.IapCallback
import com.belritix.smartmansions.utils.iap.IapHelper
import com.zalnenor.android.ui.filter.presenter.SelectionPresentable
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker
import com.zalnenor.smartmansions.android.framework.presentation.SelectionStateEvent
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectionModelImpl(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val tourSelectionViewModel: TourSelectionViewModel,
    private val selectionPresentable: SelectionPresentable,
    private val iapPurchaseTracker: IapPurchaseTracker
) : SelectionModel, IapCallback, CoroutineScope {

    /**
     * Replaced on every Success emission and empty until the first one. Both the SKU list and the
     * IAP callback loops read it.
     */
    private var tours: List<TourDetail> = ArrayList()
    /**
     * Assigned only in initializeInAppPurchase, after the empty-tours check, so purchaseTour and
     * disconnectInAppPurchase guard with isInitialized.
     */
    private lateinit var iapHelper: IapHelper

    private val sharedPreferencesManager: SharedPreferencesManager =
        SharedPreferencesManager(context, "smartmantionsprefsfile")

    companion object {
        private const val LOG_TAG = "SelectionModelImpl"
    }

    /**
     * Set just before IapHelper is created, so later calls skip setup and only re-initialize the
     * selection view.
     */
    private var isIapInitialized = false

    /**
     * Coroutines started with launch in this class run on IO. Presentable callbacks switch to Main
     * explicitly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    init {
        // Runs at construction, so the lifecycle owner must already be able to host an observer
        // when this model is built.
        fetchTourSelectionData(lifecycleOwner)
    }

    override val landingScreen: Int get() = getLandingScreenValueFromResource()

    override fun shouldDisplayWelcomePopup(): Boolean {
        val welcomeMsg = context.resources.getString(R.string.welcome_message_text)
        // Both conditions must hold: a blank resource text hides the popup, and once acknowledged
        // it never shows again.
        return (welcomeMsg.isNotEmpty() && !getWelcomeMessageAcknowledgePreference())
    }

    override fun welcomeMessageDisplayed() {
        // Persists the acknowledgement, so shouldDisplayWelcomePopup returns false from then on.
        setWelcomeMessageAcknowledgePreference()
    }

    /**
     * Stored per card, so each cardShortName keeps its own flag; true until
     * passwordValidationCompleted runs for that card.
     */
    override fun shouldValidatePassword(cardShortName: String?): Boolean =
        !sharedPreferencesManager.getBoolean("valid_password_already_entered_" + cardShortName, false)

    override fun passwordValidationCompleted(cardShortName: String?) {
        // String concatenation turns a null cardShortName into the text "null", so every null
        // caller shares one key.
        sharedPreferencesManager.putBoolean("valid_password_already_entered_" + cardShortName, true)
        // Commits right away, so the flag survives a restart.
        sharedPreferencesManager.commit()
    }

    /**
     * Query the default landing screen from resource file and then map accordingly
     */
    private fun getLandingScreenValueFromResource(): Int =
        when (context.resources.getInteger(R.integer.mansion_selection_landing_screen)) {
            // The values 1 and 2 pass through unchanged, while any other configured value, for
            // example 0 or 7, maps to 3.
            1 -> 1
            2 -> 2
            else -> 3
        }

    private fun setWelcomeMessageAcknowledgePreference() {
        sharedPreferencesManager.putBoolean("isWelcomeAcknowledged", true)
        sharedPreferencesManager.commit()
    }

    private fun getWelcomeMessageAcknowledgePreference(): Boolean {
        return sharedPreferencesManager.getBoolean("isWelcomeAcknowledged", false)
    }

    /**
     * Observe the tour data and set up in-app purchase once the tours are loaded
     */
    private fun fetchTourSelectionData(lifecycleOwner: LifecycleOwner) {
        val tourLiveData = tourSelectionViewModel.tourDataState

        // Loading and Error only log. Success is the one branch that changes state.
        tourLiveData.observe(lifecycleOwner, { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    Log.d(
                        LOG_TAG,
                        "Start fetch tour configuration, show progress dialog"
                    )
                }
                is DataState.Error -> {
                    Log.d(
                        LOG_TAG,
                        "Error state received while fetch tour configuration, show error dialog ${dataState.exception.message}"
                    )
                }
                is DataState.Success<List<TourDetail>> -> {
                    // Each later emission calls initializeInAppPurchase again. After the first
                    // setup that call returns early, after initializing the selection view.
                    tours = dataState.data
                    if (context.resources.getBoolean(R.bool.iap_enabled)) {
                        initializeInAppPurchase()
                    }
                }
            }
        })
        // The observer is registered before this request, so the result of the fetch reaches the
        // branches above.
        tourSelectionViewModel.setStateEvent(SelectionStateEvent.FetchTours, "")
    }

    private fun sendInAppPurchaseEventTracking(purchaseLabel: String) {
        // The cast throws ClassCastException if the application object is not a
        // SmartMansionApplication.
        val mApplication =
            context.applicationContext as SmartMansionApplication
        mApplication.instrumentation.inAppPurchaseEvent(
            "Purchase Tour Success", purchaseLabel
        )
    }

    override fun initializeInAppPurchase() {
        // A repeat call only refreshes the view. The SKU list stays as it was at first setup.
        if (isIapInitialized) {
            Log.d(LOG_TAG, "isIapInitialized returning")
            selectionPresentable.initializeSelectionView()

            return
        }

        var skuList = mutableListOf<String>()

        // Returns without setting the flag and without initializing the view, so a later Success
        // emission can still start IAP.
        if (tours.isEmpty())
            return

        // Collects one SKU per tour, in tour order, and keeps any duplicates.
        for (tour in tours) {
            skuList.add(tour.inAppPurchaseID)
        }

        isIapInitialized = true

        iapHelper = IapHelper(context, this, skuList)
        // The public key comes from string resources and is passed to IapHelper for its setup.
        iapHelper.initInAppPurchase(context.getString(R.string.app_public_key))
    }

    // Call back methods from IAP Helper
    override fun onIapPurchaseFailed() {
        selectionPresentable.onIapPurchaseFailed()
    }

    override fun onIapInitializationFailed() = selectionPresentable.onIapInitializationFailed()

    override fun onIapQuerySuccess(purchasedSkuList: MutableList<String>) {
        // Runs on IO because updateTourData and the tracker are called from inside this loop.
        launch {
            // The tracker receives the full purchased list before any tour is compared against it.
            iapPurchaseTracker.skuListPurchased(purchasedSkuList)
            for (tour in tours) {
                //check with database and if there is a difference then update the database with the new value
                val isPurchased = purchasedSkuList.contains(tour.inAppPurchaseID)
                val hasLicense = if (isPurchased) "Yes" else "No"

                Log.d(
                    LOG_TAG,
                    "User has ${tour.name} license from database is - ${tour.isLicenseAvailable}"
                )
                // A tour that is already licensed is never downgraded, even if its SKU is missing
                // from the list. For example, a licensed tour A that is absent from the list stays
                // licensed, while an unlicensed tour B that is present becomes licensed.
                if (!tour.isLicenseAvailable) {
                    Log.d(
                        LOG_TAG,
                        "Updating ${tour.name} license - $isPurchased"
                    )
                    // Inside this branch isLicenseAvailable is false, so the check passes only
                    // when isPurchased is true. The value written is therefore always "Yes".
                    if (tour.isLicenseAvailable != isPurchased) {
                        tour.isLicenseAvailable = isPurchased
                        tourSelectionViewModel.updateTourData(
                            tour.inAppPurchaseID,
                            tour.tourPath,
                            hasLicense
                        )
                    }
                }
            }


            // The presentable hears about the query only after all license updates in the loop
            // have been issued.
            withContext(Dispatchers.Main) {
                selectionPresentable.onIapQuerySuccess(purchasedSkuList)
            }

        }
    }

    override fun onIapQueryFailed() {
        selectionPresentable.onIapQueryFailed()
    }

    override fun onIapPurchaseSuccess(purchasedSkuList: MutableList<String>) {
        launch {
            iapPurchaseTracker.skuListPurchased(purchasedSkuList)

            var selectedTour = ""
            var purchaseSuccess = false
            // Every tour whose SKU appears is marked licensed and gets its own tracking event.
            // selectedTour ends up as the name of the last match, for example "B" when both A and
            // B match in that order.
            for (tour in tours) {
                val isPurchaseSuccessfulForTour = purchasedSkuList.contains(tour.inAppPurchaseID)
                if (isPurchaseSuccessfulForTour) {
                    purchaseSuccess = true
                    Log.d(
                        LOG_TAG,
                        "Purchase is successful for tour ${tour.inAppPurchaseID}"
                    )
                    tour.isLicenseAvailable = true
                    tourSelectionViewModel.updateTourData(
                        tour.inAppPurchaseID,
                        tour.tourPath,
                        "Yes"
                    )
                    Log.d(
                        LOG_TAG,
                        "User has ${tour.name} license - Yes"
                    )
                    selectedTour = tour.name
                    sendInAppPurchaseEventTracking(tour.name)
                }
            }

            // When no tour matches, the presentable is not notified at all.
            if (purchaseSuccess) {
                withContext(Dispatchers.Main) {
                    selectionPresentable.onIapPurchaseSuccess(selectedTour)
                }
            }
        }
    }

    override fun purchaseTour(activity: Activity?, skuName: String?) {
        // Nothing to buy through before initializeInAppPurchase has created iapHelper (iap_enabled
        // false or no tours loaded): the card stays locked.
        if (::iapHelper.isInitialized) iapHelper.onBuyTourButtonClicked(activity, skuName)
    }

    override fun disconnectInAppPurchase() {
        // onDestroy is called only when the helper exists and its billing client reports itself
        // connected.
        if (::iapHelper.isInitialized && iapHelper.isBillingClientConnected) {
            iapHelper.onDestroy()
        }
    }
}
