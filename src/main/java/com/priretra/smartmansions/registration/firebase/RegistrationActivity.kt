/*
 * Lets a user sign in to Firebase with Google, Facebook, an email address alone or as a guest,
 * while showing a paged background with dot indicators and a tappable privacy-policy link. Button
 * clicks route through onClick to one flow per provider; Google and Facebook results return
 * through onActivityResult, and both end in signInWithCredential. Email sign-in first tries to
 * create an account with a fixed password and falls back to signing in when the address already
 * exists with a password provider. Every success goes through showTickMark, which animates a check
 * and later finishes with RESULT_OK, while failures show a toast and either hide the progress bar
 * or finish. initiateFirebaseRegistration must set auth, callbackManager and googleSignInClient
 * before any click or result arrives.
 */
package com.priretra.smartmansions.registration.firebase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import cdflynn.android.library.checkview.CheckView

import com.zalnenor.smartmansions.android.registration.firebase.R
import com.belritix.smartmansions.utils.SpanTokenHelper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider

/**
 * Serves as the click listener for the sign-in buttons and as the page-change listener of the
 * background pager.
 */
class RegistrationActivity : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Assigned in setUpViewControls; makePrivacyPolicyClickable writes to it, so it must be bound
     * before that call.
     */
    private lateinit var tosText: TextView

    private lateinit var auth: FirebaseAuth
    private lateinit var callbackManager: CallbackManager
    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * The Facebook SDK button that holds the registered login callback; the visible
     * facebookSignInButton reaches it through performClick.
     */
    private lateinit var buttonFacebookLogin: LoginButton
    private lateinit var customLoginEditText: EditText
    private lateinit var layoutDot: LinearLayout
    /**
     * Its length sets both the number of pager pages and the number of indicator dots.
     */
    private lateinit var backgroundImages: IntArray
    /*SUCCESS CHECK*/
    private lateinit var successCheckLayout: RelativeLayout
    private lateinit var successCheck: CheckView
    /**
     * A single Runnable instance that showTickMark posts with a delay, so the activity finishes
     * with RESULT_OK after the check animation.
     */
    private val runnable = Runnable { finishActivity() }

    /**
     * Stores the email in the private preferences file named after the package, under the key
     * currentUserEmail, using apply so the write happens asynchronously. If the argument is null
     * or empty, it takes the email of the current Firebase user instead, and stores an empty
     * string when no user is signed in.
     */
    private fun saveUserEmail(usrEmail: String?) {
        var userEmail = usrEmail
        if (userEmail.isNullOrEmpty()) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            userEmail = if (currentUser != null) currentUser.email else ""
        }
        this@RegistrationActivity.application.getSharedPreferences(
            this@RegistrationActivity.application.packageName,
            Context.MODE_PRIVATE
        ).also {
            with(it.edit()) {
                putString("currentUserEmail", userEmail)
                apply()
            }
        }
    }

    /**
     * setUpViewControls must run right after setContentView, because it binds tosText and
     * buttonFacebookLogin, which the next two calls use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        setProgressBar(R.id.progressBar)
        setUpViewControls()
        makePrivacyPolicyClickable()
        initiateFirebaseRegistration()
    }

    /**
     * Each findViewById is forced with !!, so a layout without one of these ids throws here
     * instead of failing later.
     */
    private fun setUpViewControls() {
        findViewById<ImageButton>(R.id.googleSignInButton)!!.apply {
            setOnClickListener(this@RegistrationActivity)
        }
        buttonFacebookLogin = findViewById(R.id.buttonFacebookLogin)!!
        findViewById<ImageButton>(R.id.facebookSignInButton)!!.apply {
            setOnClickListener(this@RegistrationActivity)
        }
        customLoginEditText = findViewById(R.id.custom_login_edit_text)!!
        findViewById<TextView>(R.id.emailSignInButton)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.signInGuestButton)!!.setOnClickListener(this)
        findViewById<ViewPager>(R.id.registrationBackgroundImagePager)!!.also {
            layoutDot = findViewById(R.id.layout_dot)!!
            tosText = findViewById(R.id.tosText)!!
            /*SUCCESS CHECK*/
            successCheckLayout = findViewById(R.id.successCheckLayout)!!
            successCheck = findViewById(R.id.successCheck)!!
            backgroundImages = intArrayOf(
                R.drawable.registration_back_image_one,
                R.drawable.registration_back_image_two,
                R.drawable.registration_back_image_three,
                R.drawable.registration_back_image_four
            )
            it.addOnPageChangeListener(this)
            // Draws the dots with page 0 highlighted before the adapter is attached, so the first
            // page has a highlighted dot before any page change is reported.
            updateBackgroundPagerDot(0)
            it.adapter = BackgroundImagePagerAdapter(this, backgroundImages)
        }
        makePrivacyPolicyClickable()
        initiateFirebaseRegistration()
    }

    //Redraws the pager dots, highlighting the one of the currently selected page.
    private fun updateBackgroundPagerDot(pos: Int) {
        // The array only provides the count. For example, with four images and pos 2, four dots
        // are added and only the third gets the selected color, because currentPosition runs 0 to
        // 3 alongside the loop.
        val dots = arrayOfNulls<TextView>(backgroundImages.size)
        layoutDot.removeAllViews()
        var currentPosition = 0
        for (dot in dots) {
            val dotView = TextView(this).apply {
                text = Html.fromHtml("&#9673;")
                textSize = 35F

                setTextColor(ResourcesCompat.getColor(
                    resources,
                    if (currentPosition == pos) R.color.registration_background_image_pager_selected
                    else R.color.registration_background_image_pager_unselected, null
                )
                )
            }
            currentPosition++
            this.layoutDot.addView(dotView)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * The only page callback that does any work; it redraws every dot each time a page is
     * selected.
     */
    override fun onPageSelected(position: Int) {
        updateBackgroundPagerDot(position)
    }

    /**
     * The Google options request an ID token for the web client id, and firebaseAuthWithGoogle
     * needs that token to build a Firebase credential.
     */
    private fun initiateFirebaseRegistration() {
        auth = FirebaseAuth.getInstance()
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // Initialize Facebook Login button
        callbackManager = CallbackManager.Factory.create()
        // Asks for email and public_profile, and WEB_ONLY makes the SDK run the login in a web
        // flow. Its outcome returns through onActivityResult, then callbackManager, then this
        // callback.
        buttonFacebookLogin.setReadPermissions("email", "public_profile")
        buttonFacebookLogin.loginBehavior = LoginBehavior.WEB_ONLY
        buttonFacebookLogin.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    Log.d(LOG_TAG, "facebook:onSuccess:$result")
                    handleFacebookAccessToken(result.accessToken)
                }

                override fun onCancel() {
                    Log.d(LOG_TAG, "facebook:onCancel")
                }

                override fun onError(error: FacebookException) {
                    Log.d(LOG_TAG, "facebook:onError", error)
                }
            })
    }
    /**
     * Marks the result as cancelled so the caller can tell a back press apart from the RESULT_OK
     * set by finishActivity.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Clicks on ids not listed here are ignored. The email button hides the keyboard before
     * validating, so an error shown on the field is not covered.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.googleSignInButton -> signInWithGoogle()
            R.id.signInGuestButton -> signInAsGuest()
            R.id.facebookSignInButton -> signInWithFacebook()

            R.id.emailSignInButton -> {
                hideKeyboard(view)
                signInWithEmail()
            }
        }
    }

    private fun signInWithGoogle() {
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Triggers the SDK button programmatically so the callback registered in
     * initiateFirebaseRegistration handles the result.
     */
    private fun signInWithFacebook() {
        buttonFacebookLogin.performClick()
    }

    /**
     * An invalid address only marks the field with an error, and no network call is made; the
     * progress bar is shown only once the address passes isValidEmail.
     */
    private fun signInWithEmail() {
        Log.d(LOG_TAG, "signIn with email")
        val emailId = customLoginEditText.text.toString()
        if (!isValidEmail(emailId)) {
            customLoginEditText.error = "Enter correct email address"
            return
        }
        showProgressBar()
        createFirebaseAccountForEmail(emailId)
    }

    private fun createFirebaseAccountForEmail(email: String) {

        // Every email account uses the same EMAIL_PASSWORD, so a later signInWithEmail with that
        // constant can enter any account created here.
        auth.createUserWithEmailAndPassword(email, EMAIL_PASSWORD)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(LOG_TAG, "createUserWithEmail:success")
                    saveUserEmail(email)

                    showTickMark()
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(LOG_TAG, "createUserWithEmail:failure", task.exception)
                    // A collision means the address is already registered, so the flow checks how
                    // it was registered before trying to sign in; any other error ends the attempt
                    // with a toast.
                    if (task.exception is FirebaseAuthUserCollisionException) {
                        Log.w(LOG_TAG, "createUserWithEmail:failure user already exist")
                        fetchSignInMethod(email)
                    } else {
                        showFailureToast()
                        hideProgressBar()
                    }
                }
            }
    }

    /**
     * Asks Firebase which providers the address uses. Only the password provider leads to
     * signInWithEmail; an empty list, another provider or a failed lookup shows a toast and
     * finishes the activity.
     */
    private fun fetchSignInMethod(email: String) {
        showProgressBar()
        auth.fetchSignInMethodsForEmail(email)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val signInMethods = task.result?.signInMethods
                    // When the result or its list is null, this test is false and forEach on null
                    // does nothing, so only the progress bar is hidden.
                    if (signInMethods?.isEmpty() == true) {
                        Log.d(
                            LOG_TAG,
                            "fetchSignInMethodsForEmail return with empty signInMethods, show failure"
                        )
                        showFailureToast()
                        finish()
                    } else {
                        // Each provider in the list is handled on its own, so a list holding
                        // password and another provider would run both branches.
                        signInMethods?.forEach { signInMethod ->
                            if ("password".equals(signInMethod, true)) {
                                Log.d(
                                    LOG_TAG,
                                    "fetchSignInMethodsForEmail with signInMethods $signInMethod"
                                )
                                signInWithEmail(email)
                            } else {
                                Log.d(
                                    LOG_TAG,
                                    "fetchSignInMethodsForEmail with signInMethods $signInMethod, show failure"
                                )
                                showFailureToast()
                                finish()
                            }
                        }
                    }
                } else {
                    Log.e(LOG_TAG, "fetchSignInMethod:failure")
                    showFailureToast()
                    finish()
                }
                // Runs on every path, including right after signInWithEmail has shown the bar
                // again for its own request.
                hideProgressBar()
            }
    }

    /**
     * The overload used after a collision. Unlike the create path, a failure here also finishes
     * the activity.
     */
    private fun signInWithEmail(email: String) {
        showProgressBar()
        auth.signInWithEmailAndPassword(email, EMAIL_PASSWORD)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(LOG_TAG, "signInWithEmail:success")
                    saveUserEmail(email)

                    showTickMark()
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(LOG_TAG, "signInWithEmail:failure", task.exception)
                    showFailureToast()
                    hideProgressBar()
                    finish()
                }
            }
    }

    /**
     * RC_SIGN_IN marks a Google result; every other request code is passed to the Facebook
     * callback manager, which is how the Facebook login completes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)
                // The Google email is saved before Firebase authentication, so it is stored even
                // if signInWithCredential later fails.
                saveUserEmail(account!!.email)
                firebaseAuthWithGoogle(account!!)
            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                Log.w(LOG_TAG, "Google sign in failed", e)
            }
        } else {
            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Uses only the ID token as the credential, which is available because
     * initiateFirebaseRegistration requested it.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        Log.d(LOG_TAG, "firebaseAuthWithGoogle:" + acct.id!!)
        showProgressBar()
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        signInWithCredential(credential)
    }

    private fun handleFacebookAccessToken(token: AccessToken) {
        Log.d(LOG_TAG, "handleFacebookAccessToken:$token")
        showProgressBar()
        val credential = FacebookAuthProvider.getCredential(token.token)
        signInWithCredential(credential)
    }

    /**
     * Shared last step for Google and Facebook. On success it does not save an email itself; the
     * Google path saved one earlier, and the Facebook path saves none.
     */
    private fun signInWithCredential(credential: AuthCredential) {
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(LOG_TAG, "signInWithCredential:success")

                    showTickMark()
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(LOG_TAG, "signInWithCredential:failure", task.exception)
                    showFailureToast()
                    hideProgressBar()
                }
            }
    }

    /**
     * Anonymous sign-in needs no input. Like the credential path, it saves no email.
     */
    private fun signInAsGuest() {
        showProgressBar()
        auth.signInAnonymously()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(LOG_TAG, "signInAsAnonymous:success")

                    showTickMark()
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(LOG_TAG, "signInAsAnonymous:failure", task.exception)
                    showFailureToast()
                    hideProgressBar()
                }
            }
    }

    /**
     * Passes the ## token and both spans to SpanTokenHelper. LinkMovementMethod is required for
     * the ClickableSpan to receive taps.
     */
    private fun makePrivacyPolicyClickable() {

        val str = getString(R.string.sign_in_terms_text)

        val sp = SpanTokenHelper().setSpanBetweenTokens(
            str,
            "##",
            createUnderlineSpan(),
            createClickableSpan()
        )

        tosText.text = sp
        tosText.movementMethod = LinkMovementMethod.getInstance()
        tosText.visibility = View.VISIBLE
    }

    private fun createUnderlineSpan(): UnderlineSpan {
        return object : UnderlineSpan() {}
    }

    private fun createClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                launchPrivacyPolicyWeb()
            }

            /**
             * Draws the link underlined and sets the paint's link color to red.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.linkColor = Color.RED
            }
        }
    }

    fun launchPrivacyPolicyWeb() {
        val webUrl = resources.getString(R.string.privacy_policy_web_url)
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
        startActivity(browserIntent)
    }

    /**
     * An empty string is rejected before the platform email pattern is tried.
     */
    private fun isValidEmail(target: String): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * The progress bar is hidden first so it does not overlap the check. The Handler posts
     * runnable to finish the activity DELAY_ONE_SECOND later.
     */
    private fun showTickMark() {
        hideProgressBar()
        successCheckLayout.visibility = View.VISIBLE
        successCheck.check()
        Handler().postDelayed(runnable, DELAY_ONE_SECOND)
    }

    private fun showFailureToast() {
        Toast.makeText(
            this@RegistrationActivity,
            resources.getString(R.string.sign_in_failure_toast_message),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * RESULT_OK tells the launching screen that a sign-in succeeded.
     */
    private fun finishActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }
    companion object {
        /**
         * The value is 2000 milliseconds, so the check stays visible for two seconds.
         */
        private const val DELAY_ONE_SECOND: Long = 2000
        /**
         * The shared password for every account created through the email field.
         */
        private const val EMAIL_PASSWORD = "EMAIL_PASSWORD_PLACEHOLDER"
        /**
         * The request code that onActivityResult uses to tell the Google sign-in result apart from
         * Facebook results.
         */
        private const val RC_SIGN_IN = 9001
        private const val LOG_TAG = "RegistrationActivity"
    }
}
