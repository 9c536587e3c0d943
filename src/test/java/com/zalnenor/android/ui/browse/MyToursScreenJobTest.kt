/*
 * Signs in with passcode 2468, with FlagShadow switching authentication and the select-mansion
 * screen on, and drives the TourBrowserActivity that the sign-in opens. myTours switches to the
 * my-tours tab and collects its bound cards, action picks one view in a card by content
 * description, and Steps.until waits for each asynchronous change. The tests delete and
 * re-download the licensed tour from its card, including a download cancelled against a slow
 * server. They also reopen and recreate the browser, and redeem passcode 3333 before searching the
 * list. FlagShadow.FLAGS is static, so it is cleared before each test's flags are set and again
 * afterwards.
 */
package com.zalnenor.android.ui.browse

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.belritix.smartmansions.R
import com.belritix.smartmansions.StartApp
import com.belritix.smartmansions.TourActivity
import com.zalnenor.android.ui.FlagShadow
import com.zalnenor.android.ui.Steps
import com.zalnenor.android.ui.auth.AuthenticationActivity
import com.zalnenor.android.ui.cards
import com.zalnenor.android.ui.openFirstTours
import com.zalnenor.android.ui.texts
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.framework.presentation.ConfigurationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.io.File

/**
 * My tours, download from a card and redeem: enable_aws_authentication = true and
 * enable_select_mansion_screen = true (app-configuration and browse flags as shipped, on).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FlagShadow::class])
class MyToursScreenJobTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        FlagShadow.FLAGS.clear()
        FlagShadow.FLAGS[R.bool.enable_aws_authentication] = true
        FlagShadow.FLAGS[R.bool.enable_select_mansion_screen] = true
        server = com.belritix.smartmansions.SampleTourJobs.startServer()
    }
    @After fun tearDown() { server.stop(); FlagShadow.FLAGS.clear() }

    /**
     * The passcode is submitted only once the configuration view model holds a Success state, and
     * the next started intent is opened as the browser.
     */
    private fun signIn(): TourBrowserActivity {
        val screen: AuthenticationActivity = Steps.start()
        val config = androidx.lifecycle.ViewModelProvider(screen).get(ConfigurationViewModel::class.java)
        Steps.until("configuration read from the cache") { config.dataState.value is DataState.Success }
        screen.findViewById<EditText>(R.id.enter_password_edittext)!!.setText("2468")
        screen.findViewById<Button>(R.id.button_login)!!.performClick()
        return Steps.open(Steps.nextIntent())
    }

    private fun myTours(browser: TourBrowserActivity): List<View> {
        browser.displayMyToursTab()
        return cards(browser.supportFragmentManager.findFragmentByTag("my_tours_fragment"), R.id.available_tours_recycler_view)
    }

    /**
     * Android matches the text case-insensitively as a contained string in content descriptions;
     * single() fails the test unless the card has exactly one such view.
     */
    private fun action(card: View, what: String): View {
        val found = ArrayList<View>()
        card.findViewsWithText(found, what, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        return found.single()
    }

    @Test
    fun licensedTourDownloadsFromItsCardAndStarts() {
        val browser = signIn()
        Steps.until("licensed tour in my tours") { myTours(browser).any { texts(it).contains("Sample Tour") } }
        // The embedded copy is there from the first start: swipe its card, tap delete, confirm.
        val copy = File(com.belritix.smartmansions.app.SmartMansion.getContentStoragePath(), "SampleTour")
        // The copy unpacked at first start must exist, so that its absence later shows the delete
        // took effect.
        assertTrue(copy.isDirectory)
        val fm = browser.supportFragmentManager
        Steps.swipeAndTapTheButton(fm.findFragmentByTag("my_tours_fragment")!!.requireView().findViewById(R.id.available_tours_recycler_view)!!)
        // The latest dialog is the delete confirmation, and its switch_on view confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.switch_on)!!.performClick()
        // True once any my-tours card offers a download action.
        val offersDownload = { myTours(browser).any { c -> ArrayList<View>().also { c.findViewsWithText(it, "download", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.isNotEmpty() } }
        Steps.until("content deleted, card offers download") { !copy.exists() && offersDownload() }
        // Cancel a download still running (slow server): it leaves no content and no failure popup.
        server.stop()
        val slow = Steps.slowServer()
        action(myTours(browser).single(), "download").performClick()
        val host = shadowOf(RuntimeEnvironment.getApplication())
        // Started services only run when runStartedServices is called, so each poll runs them; the
        // elvis fallback of 0 keeps the check false until the dialog and its bar exist.
        Steps.until("download running") { StartApp.runStartedServices(host); (fm.findFragmentByTag("fragment_download_message")?.view?.findViewById<RoundCornerProgressBar>(R.id.download_progress_bar)?.progress ?: 0f) > 0f }
        fm.findFragmentByTag("fragment_download_message")!!.requireView().findViewById<View>(R.id.button_cancel)!!.performClick()
        val notice = shadowOf(browser.getSystemService(android.app.NotificationManager::class.java))
        val aborted = browser.getString(R.string.download_notification_failure_text)
        // The cancelled download must end with notification 100 showing the failure text.
        Steps.until("download aborted") { notice.getNotification(100)?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() == aborted }
        slow.stop(0)
        // After the abort, the download dialog must be gone and the card must offer download
        // again; the next assertion checks that no content was left and no dialog is still
        // showing.
        Steps.until("dialog closed, card offers download") { fm.findFragmentByTag("fragment_download_message") == null && offersDownload() }
        assertFalse(copy.exists() || ShadowDialog.getLatestDialog().isShowing)
        // With the normal server back, this download runs once its service shows up among the
        // started ones.
        server = com.belritix.smartmansions.SampleTourJobs.startServer()
        action(myTours(browser).single(), "download").performClick()
        Steps.until("download service started") { host.peekNextStartedService() != null }
        StartApp.runStartedServices(host)
        val content = File(copy, "SampleTour.sqlite")
        // Done when the sqlite file exists and the download dialog is no longer added; a missing
        // fragment also counts, since null is not true.
        Steps.until("tour downloaded and unpacked") { content.isFile && browser.supportFragmentManager.findFragmentByTag("fragment_download_message")?.isAdded != true }
        Steps.until("card offers start") { myTours(browser).any { c -> ArrayList<View>().also { c.findViewsWithText(it, "start", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.isNotEmpty() } }
        action(myTours(browser).single(), "start").performClick()
        val tour = Steps.nextIntent()
        assertEquals(TourActivity::class.java.name, tour.component!!.className)
        // The intent is started as a real TourActivity, which must have a content root.
        assertTrue(com.belritix.smartmansions.SampleTourJobs.openTour(tour).get().findViewById<View>(android.R.id.content) != null)
    }

    /** The tour browser opened again after one was closed: its shared view models still fetch (filters open, my tours search). */
    @Test
    fun tourBrowserOpenedAgainStillFetches() {
        val intent = signIn().intent
        // One browser built from the same intent is taken through its whole lifecycle to destroy,
        // so the next one starts after another instance has gone.
        Robolectric.buildActivity(TourBrowserActivity::class.java, intent).setup().pause().stop().destroy()
        val browser = Robolectric.buildActivity(TourBrowserActivity::class.java, intent).setup().get()
        openFirstTours(browser.supportFragmentManager)
        Steps.until("tours of the first filters") { cards(browser.supportFragmentManager.findFragmentByTag("tour_fragment"), R.id.recycler_view).isNotEmpty() }
        Steps.until("my tours") { myTours(browser).isNotEmpty() }
        val view = browser.supportFragmentManager.findFragmentByTag("my_tours_fragment")!!.requireView()
        // Submit false filters as one types; "zzz" matches no tour, so the empty view must appear.
        view.findViewById<android.widget.SearchView>(R.id.search_tours)!!.setQuery("zzz", false)
        Steps.until("no tour matches") { view.findViewById<View>(R.id.empty_view)!!.visibility == View.VISIBLE }
    }

    /** After a rotation recreates the browser, my tours still lists its cards and their start action still opens the tour. */
    @Test
    fun myToursAfterRotationListsAndStarts() {
        // recreate rebuilds the activity as a rotation does, before my tours is first read.
        val browser = Robolectric.buildActivity(TourBrowserActivity::class.java, signIn().intent).setup().recreate().get()
        Steps.until("licensed tour in my tours") { myTours(browser).any { texts(it).contains("Sample Tour") } }
        action(myTours(browser).single(), "start").performClick()
        assertEquals(TourActivity::class.java.name, Steps.nextIntent().component!!.className)
    }

    @Test
    fun redeemedPasscodeAddsItsTourToMyTours() {
        val browser = signIn()
        Steps.until("my tours") { myTours(browser).isNotEmpty() }
        val fm = browser.supportFragmentManager
        // This button opens the dialog fragment that is tagged redeemTour.
        fm.findFragmentByTag("my_tours_fragment")!!.requireView().findViewById<View>(R.id.enter_password_button)!!.performClick()
        Steps.until("redeem dialog") { fm.findFragmentByTag("redeemTour")?.view != null }
        val redeem = fm.findFragmentByTag("redeemTour")!!
        // The view model is looked up with the dialog fragment as its owner, and the redeem waits
        // for its cached configuration.
        val config = androidx.lifecycle.ViewModelProvider(redeem).get(ConfigurationViewModel::class.java)
        Steps.until("configuration read from the cache") { config.dataState.value is DataState.Success }
        val dialog = redeem.requireView()
        dialog.findViewById<EditText>(R.id.redeem_password_edittext)!!.setText("3333")
        dialog.findViewById<Button>(R.id.redeem_button)!!.performClick()
        Steps.until("redeemed: dialog closed") { fm.findFragmentByTag("redeemTour") == null }
        assertEquals(browser.getString(R.string.redeem_tour_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        Steps.until("redeemed tour listed") { myTours(browser).any { texts(it).contains("Sample Tour") } }
        // Two passcode requests reach the server: the sign-in's 2468 and the redeemed 3333.
        assertEquals(2, server.passcodeRequests.size)
        // Search my tours as one types: no match empties the list, clearing the query lists all again.
        val search = fm.findFragmentByTag("my_tours_fragment")!!.requireView().findViewById<android.widget.SearchView>(R.id.search_tours)!!
        search.setQuery("zzz", false)
        val empty = fm.findFragmentByTag("my_tours_fragment")!!.requireView().findViewById<View>(R.id.empty_view)!!
        Steps.until("no tour matches") { empty.visibility == View.VISIBLE }
        // Clearing the query must hide the empty view and list the tour again.
        search.setQuery("", false)
        Steps.until("all tours again") { empty.visibility != View.VISIBLE && myTours(browser).any { texts(it).contains("Sample Tour") } }
    }
}
