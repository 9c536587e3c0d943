/*
 * Connects an authentication screen to two ViewModels taken from the caller's ViewModelStoreOwner.
 * It stores the first customer from a successful configuration and sends password requests to the
 * authentication ViewModel using that customer's URL and key. Each authentication status the
 * LiveData emits becomes a call on the registered AuthenticationCallback. startObservingViewModel
 * must run before validationUserAuthentication, authenticateUser or stopObservingViewModel,
 * because those use lateinit ViewModels. It also maps error codes to string resources and shows a
 * validation error dialog.
 */
package com.zalnenor.android.ui.auth

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belritix.smartmansions.R
import com.belritix.smartmansions.utils.DialogButtonListener
import com.belritix.smartmansions.utils.DialogFactory
import com.belritix.smartmansions.utils.FileLog
import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.model.customer.Customer
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.AppException
import com.zalnenor.smartmansions.android.framework.presentation.AppStateEvent
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationState
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationViewModel
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationViewModelFactory
import com.zalnenor.smartmansions.android.framework.presentation.ConfigurationViewModel
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory
import javax.inject.Inject

class AuthenticationHelper @Inject constructor(
    private val context: Context,
    private val dialogFactory: DialogFactory,
    private val viewModelFactory: ViewModelFactory,
    private val authenticationViewModelFactory: AuthenticationViewModelFactory,
) {

    /**
     * Stays null until a successful configuration arrives, and is set back to null when that
     * configuration has an empty customer list.
     */
    private var customer: Customer? = null
    private lateinit var configurationViewModel: ConfigurationViewModel
    private lateinit var authenticationViewModel: AuthenticationViewModel
    /**
     * Replaced on each startObservingViewModel and cleared on stop; every callback call uses a
     * safe call, so status changes are dropped while it is null.
     */
    var authenticationCallback: AuthenticationCallback? = null

    fun startObservingViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        authenticationCallback: AuthenticationCallback
    ) {
        setUpConfigurationObserver(viewModelStoreOwner, lifecycleOwner)

        this.authenticationCallback = authenticationCallback
        setUpAuthenticationObserver(viewModelStoreOwner, lifecycleOwner)
    }

    /**
     * Only the authentication observers are removed, and the configuration observer stays attached
     * to the lifecycle owner. This throws if startObservingViewModel was never called, because
     * authenticationViewModel is lateinit.
     */
    fun stopObservingViewModel(lifecycleOwner: LifecycleOwner) {
        authenticationCallback = null
        authenticationViewModel.authenticationStatus.removeObservers(lifecycleOwner)
    }

    private fun setUpAuthenticationObserver(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner
    ) {
        // ViewModelProvider returns the same instance for the same owner, so repeated starts on
        // one owner reuse one ViewModel.
        authenticationViewModel =
                ViewModelProvider(
                    viewModelStoreOwner,
                    authenticationViewModelFactory
                ).get(AuthenticationViewModel::class.java)

        authenticationViewModel.authenticationStatus.observe(lifecycleOwner, { dataState ->
            processAuthenticationStateDataSet(dataState)
        })

    }

    private fun setUpConfigurationObserver(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner
    ) {
        configurationViewModel = ViewModelProvider(viewModelStoreOwner, viewModelFactory).get(
            ConfigurationViewModel::class.java
        )
        // A non-success state only logs, so any customer already stored is kept.
        configurationViewModel.dataState.observe(lifecycleOwner, { dataState ->
            if (dataState is DataState.Success<AppConfiguration>) {
                // Only the first customer in the configuration is used; an empty list leaves it null.
                customer = dataState.data.customer.firstOrNull()
            } else {
                FileLog.d(
                    LOG_TAG,
                    "not valid customer config present, app will use build time configuration"
                )
            }
        })
        // The observer registered above receives the result of this request.
        configurationViewModel.setStateEvent(AppStateEvent.GetConfigEvent)
    }

    fun validationUserAuthentication() {
        authenticationViewModel.fetchAuthenticationState()
    }

    fun authenticateUser(password: String) {
        // An empty password sends no request, so no callback fires.
        if (password.isNotEmpty()) {
            // Until a successful configuration has arrived, empty values make the request use the
            // build-time configuration.
            authenticationViewModel.authenticateWithPassword(customer?.authenticationUrl ?: "", customer?.appKey ?: "", password)
        }
    }

    /**
     * Loading, Error and Success become start, failure and completion callbacks; any other
     * DataState subtype is ignored.
     */
    private fun processAuthenticationStateDataSet(dataState: DataState<AuthenticationState>) {
        if (dataState is DataState.Loading) {
            authenticationCallback?.onStartAuthentication()
        } else if (dataState is DataState.Error) {
            // The exception is passed on as an AppException.
            authenticationCallback?.onAuthenticationFailed(dataState.exception as AppException)
        } else if (dataState is DataState.Success) {
            authenticationCallback?.onAuthenticationCompleted(dataState.data)
        }
    }

    /**
     * Maps a status code to a message resource; for example, 402 gives the tour-not-started text,
     * and any unlisted code such as 500 falls back to the empty-tours title.
     */
    fun getErrorMessage(errorCode: Int): String {
        return context.getString(
            when (errorCode) {
                401 -> R.string.model_auth_error_tour_expired
                402 -> R.string.model_auth_error_tour_not_started
                404 -> R.string.model_auth_error_password_already_redeemed
                400 -> R.string.model_auth_error_invalid_password
                else -> R.string.tour_fetch_error_title_empty_tours
            }
        )
    }

    /**
     * The title and message are fixed resources; only the button text and its listener come from
     * the caller.
     */
    fun displayUserValidationError(
        activity: Activity, buttonText: String,
        dialogButtonListener: DialogButtonListener
    ) {
        Log.d(LOG_TAG, "displayUserValidationError $buttonText")
        dialogFactory.showAlertDialog(
            activity,
            activity.getString(R.string.error_user_validation_message_title),
            activity.getString(R.string.error_user_validation_message),
            buttonText,
            dialogButtonListener
        )
    }


    companion object {
        private val LOG_TAG = "AuthenticationHelper"
    }

}
