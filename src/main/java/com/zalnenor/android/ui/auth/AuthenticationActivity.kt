/*
 * Runs the passcode login screen: it shows a welcome view while a stored authentication is
 * checked, then either opens the home screen or reveals the passcode form. Clicks and text edits
 * on the form go to AuthenticationHelper, which reports back through the AuthenticationCallback
 * methods. Those callbacks close the progress dialog, switch between the welcome and form layouts,
 * and re-enable the login button. The login button is disabled on each submission and stays
 * disabled until a callback or the error dialog enables it again.
 */
package com.zalnenor.android.ui.auth

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.belritix.smartmansions.R
import com.belritix.smartmansions.app.SmartMansionApplication
import com.belritix.smartmansions.utils.DialogButtonListener
import com.belritix.smartmansions.utils.DialogFactory
import com.belritix.smartmansions.utils.FileLog
import com.belritix.smartmansions.utils.typeface.TypefaceUtils
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration
import com.zalnenor.smartmansions.android.business.domain.utils.AppException
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationState
import javax.inject.Inject

/**
 * Acts as its own click listener, progress-dialog cancel listener and authentication callback, so
 * the helper and dialogs call straight back into it.
 */
class AuthenticationActivity : FragmentActivity(), View.OnClickListener, DialogInterface.OnCancelListener,
    AuthenticationCallback {

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    internal lateinit var startupFlow: StartupFlowConfiguration

    @Inject
    internal lateinit var authenticationHelper: AuthenticationHelper

    private lateinit var authenticationLayout: RelativeLayout
    private lateinit var welcomeLayout: RelativeLayout
    private lateinit var messageText: TextView
    private lateinit var wrongPasswordText: TextView
    private lateinit var contactSupportButton: TextView
    private lateinit var passwordEditText: EditText
    private lateinit var loginButton: Button
    private lateinit var scrollView: ScrollView

    companion object {
        private const val LOG_TAG = "AuthenticationActivity"

        /**
         * Minimum passcode length, in characters, that enables the login button.
         */
        const val PASSWORD_LENGTH = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as SmartMansionApplication).applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        Log.d(LOG_TAG, "onCreate")
        setContentView(R.layout.activity_authentication)
        // Views are bound before observing starts, because the callbacks write to loginButton and
        // the layouts.
        initializeScreen()
        initializeAuthenticationHelper()
        // Called after observing begins so that the outcome of the check reaches this activity's
        // callbacks.
        validateUserAuthentication()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the helper so that no callback touches its views after
        // destruction.
        authenticationHelper.stopObservingViewModel(this)
    }

    private fun enableWelcomeLayout() {
        welcomeLayout.visibility = View.VISIBLE
        authenticationLayout.visibility = View.GONE
    }

    private fun enableAuthenticationLayout() {
        welcomeLayout.visibility = View.GONE
        authenticationLayout.visibility = View.VISIBLE
    }

    private fun initializeScreen() {
        authenticationLayout = findViewById(R.id.authentication_layout)
        messageText = findViewById(R.id.textview_find_passcode)
        TypefaceUtils.setTypeFace(messageText, Typeface.NORMAL)
        wrongPasswordText = findViewById(R.id.wrong_password_text)
        TypefaceUtils.setTypeFace(wrongPasswordText, Typeface.NORMAL)
        contactSupportButton = findViewById(R.id.contact_support_button)
        TypefaceUtils.setTypeFace(contactSupportButton, Typeface.BOLD)
        contactSupportButton.setOnClickListener(this)
        passwordEditText = findViewById(R.id.enter_password_edittext)
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(characters: CharSequence, start: Int, before: Int, count: Int) {
                // Login is enabled once a passcode has been typed, and disabled on empty text.
                loginButton.isEnabled = characters.toString().length >= PASSWORD_LENGTH
            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(characters: CharSequence, start: Int, count: Int, after: Int) {

            }
        })

        scrollView = findViewById(R.id.scrollView)
        // Registers the layout listener that scrolls the form up when the keyboard opens.
        setupKeyboardListener(scrollView)

        loginButton = findViewById(R.id.button_login)
        loginButton.setOnClickListener(this)
        welcomeLayout = findViewById(R.id.welcome_layout)
        val welcomeText = findViewById<TextView>(R.id.welcome_text)
        TypefaceUtils.setTypeFace(welcomeText, Typeface.BOLD)
    }

    private fun initializeAuthenticationHelper() {
        authenticationHelper.startObservingViewModel(this, this, this)
    }

    private fun validateUserAuthentication() {
        enableWelcomeLayout()
        authenticationHelper.validationUserAuthentication()
    }

    override fun onStartAuthentication() {
        showProgress(true, R.string.please_wait)
    }

    override fun onAuthenticationCompleted(authenticationState: AuthenticationState) {
        showProgress(false, R.string.please_wait)
        // AuthenticationNone means there is nothing stored to validate, so the passcode form is
        // shown and the button is left in its current state.
        if (authenticationState is AuthenticationState.AuthenticationNone) {
            enableAuthenticationLayout()
        } else if (authenticationState is AuthenticationState.AuthenticationSuccess) {
            loginButton.isEnabled = true
            showNextScreen()
        } else {
            Log.d(LOG_TAG, "AuthenticationState.None received")
            loginButton.isEnabled = true
            enableAuthenticationLayout()
        }
    }

    override fun onAuthenticationFailed(appException: AppException) {
        showProgress(false, R.string.please_wait)
        processAuthenticationError(appException)
    }

    private fun processAuthenticationError(e: AppException) {
        Log.d(LOG_TAG, "processAuthenticationError while auth, update error " + e.errorMessage)
        // Code 504 shows a dialog instead of the inline error, and the login button stays disabled
        // until its positive button is pressed.
        if (e.errorCode == 504) {
            displayUserValidationError(getString(R.string.popup_button_ok))
        } else {
            loginButton.isEnabled = true
            val errorMessage1 = e.errorMessage
            // An empty server message falls back to the helper's text for the error code.
            val errorMessage: String = if (errorMessage1.isEmpty()) {
                authenticationHelper.getErrorMessage(e.errorCode)
            } else {
                errorMessage1
            }
            wrongPasswordText.text = errorMessage
            wrongPasswordText.visibility = View.VISIBLE
            contactSupportButton.visibility = View.VISIBLE
        }
    }

    private fun setupKeyboardListener(root: View) {
        // The listener fires on every global layout pass, so the scroll is repeated for as long as
        // the visible frame stays short.
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            root.getWindowVisibleDisplayFrame(r)
            if (Math.abs(root.rootView.height - (r.bottom - r.top)) > 100) { // if more than 100 pixels, its probably a keyboard...
                onKeyboardShow()
            }
        }
    }

    private fun onKeyboardShow() {
        val contentView = scrollView.getChildAt(scrollView.childCount - 1)
        // Distance from the current scroll position to the bottom of the last child. For example,
        // with bottom 1200, scrollY 0, height 800 and no padding, diff is 400 and the view scrolls
        // down 400 pixels.
        val diff = contentView.bottom - (scrollView.paddingBottom + (scrollView.scrollY + scrollView.height))
        scrollView.smoothScrollBy(0, diff)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.button_login) {
            // Disabling the button blocks repeated submissions while a request is pending.
            loginButton.isEnabled = false
            authenticateUser()
        } else if (id == R.id.contact_support_button) {
            contactSupport()
        }
    }

    private fun contactSupport() {
        FileLog.d(LOG_TAG, "contactSupport called ")
        val contactSupportUrl = resources.getString(R.string.url_contact_support)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(contactSupportUrl)))
    }

    private fun authenticateUser() {
        FileLog.d(LOG_TAG, "authenticateUser called ")
        // Hides the keyboard only when a view holds focus, since currentFocus may be null.
        hideSoftKeyboard(this.currentFocus)
        // Clears any earlier error before the new attempt.
        wrongPasswordText.visibility = View.GONE
        val password = passwordEditText.text.toString()
        authenticationHelper.authenticateUser(password)
    }

    private fun showProgress(show: Boolean, @StringRes progressStringId: Int) {
        // The message is resolved even when hiding, because the factory takes the same arguments
        // for both show and hide.
        val progressMessage = resources.getString(progressStringId)
        dialogFactory.showProgressDialog(progressMessage, show, this, this)
    }

    /**
     * Cancelling the progress dialog abandons authentication and closes the screen.
     */
    override fun onCancel(dialog: DialogInterface) {
        FileLog.d(LOG_TAG, "onCancel called for progress dialog")
        dialog.dismiss()
        dialog.cancel()
        finish()
    }

    private fun displayUserValidationError(data: String) {
        Log.d(LOG_TAG, "displayUserValidationError")
        authenticationHelper.displayUserValidationError(
            this,
            data,
            object : DialogButtonListener {
                override fun onPositiveButtonClick() {
                    Log.d(LOG_TAG, "displayUserValidationError onPositiveButtonClick enable login button")
                    // Re-enables the login button after the 504 error dialog is acknowledged.
                    loginButton.isEnabled = true
                }

                override fun onNegativeButtonClick() {

                }

                override fun shouldDismissDialog(data: String): Boolean {
                    // Every button press dismisses the dialog, whatever data is passed.
                    return true
                }
            }
        )
    }

    private fun hideSoftKeyboard(view: View?) {
        if (null != view) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun showNextScreen() {
        FileLog.d(LOG_TAG, "showNextScreen")
        startActivity(startupFlow.getHomeScreenIntent(this))
        // Finishing removes the login screen from the back stack, so Back from home does not
        // return to it.
        finish()
    }
}
