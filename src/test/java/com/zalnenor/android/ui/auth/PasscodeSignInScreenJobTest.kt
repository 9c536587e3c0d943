package com.zalnenor.android.ui.auth

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.belritix.smartmansions.HomeActivity
import com.belritix.smartmansions.R
import com.belritix.smartmansions.StartApp
import com.zalnenor.android.ui.FlagShadow
import com.zalnenor.android.ui.Steps
import com.zalnenor.android.ui.openFirstTours
import com.zalnenor.android.ui.tourActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** Sign-in with authentication on (enable_aws_authentication = true; the rest as shipped). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FlagShadow::class])
class PasscodeSignInScreenJobTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { FlagShadow.FLAGS.clear(); FlagShadow.FLAGS[R.bool.enable_aws_authentication] = true; server = com.belritix.smartmansions.SampleTourJobs.startServer() }
    @After fun tearDown() { server.stop(); FlagShadow.FLAGS.clear() }

    private fun submit(screen: AuthenticationActivity, passcode: String) {
        screen.findViewById<EditText>(R.id.enter_password_edittext)!!.setText(passcode)
        screen.findViewById<Button>(R.id.button_login)!!.performClick()
    }

    /** Another device uses up passcode 3333 (it may be redeemed once). */
    private fun redeemElsewhere(passcode: String) {
        val c = java.net.URL(server.baseUrl + "/auth/validate-passcode").openConnection() as java.net.HttpURLConnection
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("app_key=SAMPLE-APP-KEY&password=$passcode".toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    @Test
    fun wrongPasscodesShowTheirMessagesAndTheRightOneOpensHome() {
        val screen: AuthenticationActivity = Steps.start()
        val error = screen.findViewById<TextView>(R.id.wrong_password_text)!!
        Steps.until("password form") { screen.findViewById<View>(R.id.authentication_layout)!!.visibility == View.VISIBLE }
        // The helper reads the passcode server and app key from the cached configuration.
        val config = androidx.lifecycle.ViewModelProvider(screen).get(com.zalnenor.smartmansions.android.framework.presentation.ConfigurationViewModel::class.java)
        Steps.until("configuration read from the cache") { config.dataState.value is com.zalnenor.smartmansions.android.business.domain.state.DataState.Success }
        redeemElsewhere("3333")
        for ((code, message) in listOf("9999" to "Invalid passcode", "1111" to "Tour has expired",
                "2222" to "Tour has not started yet", "3333" to "Passcode already redeemed")) {
            submit(screen, code)
            Steps.until("message for $code") { error.text.toString() == message && error.visibility == View.VISIBLE }
        }
        submit(screen, "2468")
        assertEquals(HomeActivity::class.java.name, Steps.nextIntent().component!!.className)
        // Next start: the stored sign-in with a valid tour skips the passcode form.
        Steps.start<AuthenticationActivity>()
        assertEquals(HomeActivity::class.java.name, Steps.nextIntent().component!!.className)
    }

    /** No configuration has arrived (its server was down at start): the passcode goes to the build-time passcode server and app key. */
    @Test
    fun passcodeBeforeAnyConfigurationUsesTheBuildTimeOne() {
        server.stop()
        val screen: AuthenticationActivity = Steps.start()
        Steps.until("password form") { screen.findViewById<View>(R.id.authentication_layout)!!.visibility == View.VISIBLE }
        server = com.belritix.smartmansions.SampleTourJobs.startServer()
        submit(screen, "2468")
        assertEquals(HomeActivity::class.java.name, Steps.nextIntent().component!!.className)
    }

    /** Browse flag off, select-mansion on: home is SelectionActivity; sign out from its side menu returns to the passcode screen. */
    @Test
    fun signOutFromTheSideMenuReturnsToThePasscodeScreen() {
        FlagShadow.FLAGS[R.bool.enable_select_mansion_screen] = true
        FlagShadow.FLAGS[R.bool.enable_browse_tour_feature] = false
        val screen: AuthenticationActivity = Steps.start()
        val config = androidx.lifecycle.ViewModelProvider(screen).get(com.zalnenor.smartmansions.android.framework.presentation.ConfigurationViewModel::class.java)
        Steps.until("configuration read from the cache") { config.dataState.value is com.zalnenor.smartmansions.android.business.domain.state.DataState.Success }
        submit(screen, "2468")
        val home = Steps.nextIntent()
        assertEquals(com.zalnenor.android.ui.filter.view.SelectionActivity::class.java.name, home.component!!.className)
        val selection: androidx.fragment.app.FragmentActivity = Steps.open(home)
        // The tour that the passcode licensed shows the purchased action; tapped here it leaves the screen as it is.
        val fm = selection.supportFragmentManager
        openFirstTours(fm)
        fun purchased() = tourActions(fm, "purchased")
        Steps.until("licensed tour card") { purchased().isNotEmpty() }
        purchased().single().performClick()
        Steps.until("tour card still showing") { purchased().isNotEmpty() && !selection.isFinishing }
        Steps.until("side menu") { selection.supportFragmentManager.findFragmentByTag("mainMenuFragment")?.view != null }
        val menu = selection.supportFragmentManager.findFragmentByTag("mainMenuFragment") as androidx.fragment.app.ListFragment
        org.robolectric.Shadows.shadowOf(menu.listView).clickFirstItemContainingText("Log out") // the configured side menu's logOut row
        // the warning, whether or not the welcome popup (posted at start) has come up over it since
        fun warning() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .lastOrNull { it.isShowing && org.robolectric.Shadows.shadowOf(it).message == selection.getString(R.string.logout_warning_message) }
        Steps.until("sign-out warning") { warning() != null }
        warning()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(AuthenticationActivity::class.java.name, Steps.nextIntent().component!!.className)
    }
}
