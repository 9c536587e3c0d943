/*
 * A dialog that takes a passcode, passes it to AuthenticationHelper.authenticateUser and reacts to
 * the outcome through the AuthenticationCallback methods. The fragment registers itself with the
 * helper when its view is created and unregisters when the view is destroyed. The redeem button
 * stays disabled while a request runs and comes back on either outcome. Success shows a toast and
 * dismisses; failure fills the error text.
 */
package com.zalnenor.android.ui.auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.belritix.smartmansions.R
import com.belritix.smartmansions.app.SmartMansionApplication
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper
import com.belritix.smartmansions.utils.DialogFactory
import com.belritix.smartmansions.utils.FileLog
import com.zalnenor.smartmansions.android.business.domain.utils.AppException
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationState
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager
import javax.inject.Inject

/**
 * Asks for a tour passcode and redeems it through the sign-in server; a redeemed tour is added to
 * the user's tours. Closes on success, shows the server's or the code's message on failure.
 */
class RedeemTourDialogFragment : DialogFragment(), RedeemTourCallback, AuthenticationCallback {

    @Inject
    lateinit var authenticationHelper: AuthenticationHelper

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var appConfigurationManager: AppConfigurationManager

    @Inject
    lateinit var glideHelper: GlideHelper

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    private var passwordEditText: EditText? = null
    private var redeemButton: Button? = null
    private var errorText: TextView? = null

    /**
     * Injection comes before super.onAttach so every lateinit property is set before any later
     * callback reads it. Reading one earlier would throw UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as SmartMansionApplication).applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_redeem_tour, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passwordEditText = view.findViewById(R.id.redeem_password_edittext)
        errorText = view.findViewById(R.id.redeem_error_text)
        redeemButton = view.findViewById(R.id.redeem_button)
        redeemButton?.setOnClickListener {
            // A missing edit text or null text becomes the empty string, which onRedeemTourClicked
            // rejects locally.
            onRedeemTourClicked(passwordEditText?.text?.toString() ?: "")
        }
        view.findViewById<Button>(R.id.redeem_cancel_button).setOnClickListener { dismiss() }
        authenticationHelper.startObservingViewModel(this, viewLifecycleOwner, this)
    }

    /**
     * Pairs with the startObservingViewModel call in onViewCreated and uses the same view
     * lifecycle owner.
     */
    override fun onDestroyView() {
        authenticationHelper.stopObservingViewModel(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onRedeemTourClicked(password: String) {
        FileLog.d(LOG_TAG, "onRedeemTourClicked")
        // Any earlier error is hidden first, so a stale message never stays beside a new attempt.
        errorText?.visibility = View.GONE
        // An empty passcode never reaches the helper, and the button stays enabled. A string of
        // spaces is not empty, so it is sent.
        if (password.isEmpty()) {
            showError(getString(R.string.model_auth_error_invalid_password))
            return
        }
        // Disabled so a second tap cannot start a parallel request; both completion callbacks turn
        // it back on.
        redeemButton?.isEnabled = false
        authenticationHelper.authenticateUser(password)
    }

    override fun onStartAuthentication() {
        FileLog.d(LOG_TAG, "onStartAuthentication")
    }

    override fun onAuthenticationCompleted(authenticationState: AuthenticationState) {
        redeemButton?.isEnabled = true
        // Only success closes the dialog. AuthenticationNone changes nothing on screen, and every
        // other state shows the invalid-password text.
        if (authenticationState is AuthenticationState.AuthenticationSuccess) {
            Toast.makeText(requireContext(), R.string.redeem_tour_success, Toast.LENGTH_LONG).show()
            dismiss()
        } else if (authenticationState !is AuthenticationState.AuthenticationNone) {
            showError(getString(R.string.model_auth_error_invalid_password))
        }
    }

    override fun onAuthenticationFailed(appException: AppException) {
        redeemButton?.isEnabled = true
        val message = appException.errorMessage
        // The exception's own message wins; only an empty message falls back to the helper's text
        // for the error code.
        showError(if (message.isEmpty()) authenticationHelper.getErrorMessage(appException.errorCode) else message)
    }

    private fun showError(message: String) {
        errorText?.text = message
        errorText?.visibility = View.VISIBLE
    }

    companion object {
        private const val LOG_TAG = "RedeemTourDialogFragment"

        fun newInstance(): RedeemTourDialogFragment = RedeemTourDialogFragment()
    }
}
